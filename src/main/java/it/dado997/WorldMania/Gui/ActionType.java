package it.dado997.WorldMania.Gui;

/**
 * How a button was clicked: left, right, or the drop key (Q).
 */
public enum ActionType {
    LEFT,
    RIGHT,
    Q
}
