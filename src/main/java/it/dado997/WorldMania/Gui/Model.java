/*
 * Holds one screen's title, slot count and buttons keyed by slot; each button is built by a
 * callback that configures a new Button before it is stored.
 */
package it.dado997.WorldMania.Gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What one drawing of a screen holds: title, size and the buttons by slot (1 to 54).
 */
public class Model {
    private String title;
    private int slots;
    private final Map<Integer, Button> buttons = new HashMap<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public void button(int slot, Consumer<Button> builder) {
        Button button = new Button();
        builder.accept(button);
        // Adding to a slot that already has a button replaces it, as the map keeps one entry per
        // slot.
        buttons.put(slot, button);
    }

    public void button(Consumer<Button> builder, int slot) {
        button(slot, builder);
    }

    public String getTitle() {
        return title;
    }

    public int getSlots() {
        return slots;
    }

    public Map<Integer, Button> getButtons() {
        return buttons;
    }
}
