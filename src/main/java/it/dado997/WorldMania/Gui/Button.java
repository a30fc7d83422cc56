package it.dado997.WorldMania.Gui;

import java.util.function.Consumer;

/**
 * One slot of a screen: its item and what a click on it does (nothing until an action is set).
 */
public class Button {
    private final CustomItem item = new CustomItem(null);
    private Consumer<ActionType> action = a -> {};

    public Button material(XMaterial material) {
        item.material(material);
        return this;
    }

    public Button name(String name) {
        item.name(name);
        return this;
    }

    public Button lore(String... lore) {
        item.lore(lore);
        return this;
    }

    public void action(Consumer<ActionType> action) {
        this.action = action;
    }

    public CustomItem item() {
        return item;
    }

    void click(ActionType type) {
        action.accept(type);
    }
}
