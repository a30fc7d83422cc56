/*
 * Gives each constant a java.awt.Color built once from its 0xRRGGBB value. Animation.wave reads
 * two of them through getColor as the ends of its gradient.
 */
package it.dado997.WorldMania.Gui.Animations;

import java.awt.Color;

/**
 * Named colours with their standard CSS RGB values.
 */
public enum Colors {
    AliceBlue(0xF0F8FF),
    AntiqueWhite(0xFAEBD7),
    Aquamarine(0x7FFFD4),
    Black(0x000000),
    Blue(0x0000FF),
    BlueViolet(0x8A2BE2),
    Coral(0xFF7F50),
    DarkGrey(0xA9A9A9),
    FloralWhite(0xFFFAF0),
    ForestGreen(0x228B22),
    GhostWhite(0xF8F8FF),
    Gold(0xFFD700),
    GoldenRod(0xDAA520),
    Gray(0x808080),
    Green(0x008000),
    GreenYellow(0xADFF2F),
    IndianRed(0xCD5C5C),
    LawnGreen(0x7CFC00),
    LightYellow(0xFFFFE0),
    LimeGreen(0x32CD32),
    MediumVioletRed(0xC71585),
    NavajoWhite(0xFFDEAD),
    Red(0xFF0000),
    SeaGreen(0x2E8B57),
    SlateGrey(0x708090),
    White(0xFFFFFF),
    WhiteSmoke(0xF5F5F5),
    Yellow(0xFFFF00),
    YellowGreen(0x9ACD32);

    private final Color color;

    /**
     * new Color(int) reads bits 16-23 as red, 8-15 as green and 0-7 as blue, with full alpha, so
     * 0xFF7F50 gives red 255, green 127 and blue 80.
     */
    Colors(int rgb) {
        this.color = new Color(rgb);
    }

    public Color getColor() {
        return color;
    }
}
