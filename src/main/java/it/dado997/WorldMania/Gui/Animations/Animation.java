package it.dado997.WorldMania.Gui.Animations;

import java.awt.Color;

import net.md_5.bungee.api.ChatColor;

public class Animation {

    /**
     * Colours each character along a gradient that runs from the first colour to the second and
     * back, moving one character every 100 ms.
     */
    public static String wave(String text, Colors from, Colors to) {
        Color a = from.getColor();
        Color b = to.getColor();
        int length = text.length();
        long shift = System.currentTimeMillis() / 100;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Position in the back-and-forth cycle of 2 * length steps, from 0 (first) to 1 (second)
            long step = (i + shift) % (2L * length);
            double t = (step < length ? step : 2L * length - step) / (double) length;
            result.append(ChatColor.of(new Color(
                    (int) (a.getRed() + (b.getRed() - a.getRed()) * t),
                    (int) (a.getGreen() + (b.getGreen() - a.getGreen()) * t),
                    (int) (a.getBlue() + (b.getBlue() - a.getBlue()) * t))));
            result.append(text.charAt(i));
        }
        return result.toString();
    }
}
