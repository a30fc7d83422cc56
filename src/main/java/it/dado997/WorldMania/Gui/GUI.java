package it.dado997.WorldMania.Gui;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

/**
 * A screen. Each drawing builds a fresh Model through construct and shows it as an inventory;
 * GUIListener runs the buttons and draws open screens again.
 */
public abstract class GUI implements InventoryHolder {

    protected Player p;
    private final SpigotBootStrap bootStrap;
    private Model model;
    private Inventory inventory;

    public GUI(Player p, SpigotBootStrap bootStrap) {
        this.p = p;
        this.bootStrap = bootStrap;
        // Subclasses set their fields after super(..), so the first drawing waits for the next tick.
        bootStrap.getScheduler().run(this::reopen);
    }

    protected abstract void construct(Model model);

    /**
     * Draws the screen again. The open inventory is kept while its size and title stay the same,
     * otherwise a new one opens.
     */
    public void reopen() {
        Model model = new Model();
        construct(model);
        this.model = model;
        String title = getCurrentTitle();
        int size = getCurrentSlots();
        InventoryView open = p.getOpenInventory();
        boolean reuse = open.getTopInventory() == inventory && inventory.getSize() == size && open.getTitle().equals(title);
        Inventory target = reuse ? inventory : Bukkit.createInventory(this, size, title);
        target.clear();
        for (Map.Entry<Integer, Button> entry : model.getButtons().entrySet()) {
            target.setItem(entry.getKey() - 1, entry.getValue().item().toItemStack());
        }
        if (!reuse) {
            inventory = target;
            p.openInventory(target);
        }
    }

    // Runs the action of the button in that slot (1 to 54), if there is one
    void click(int slot, ActionType type) {
        Button button = model.getButtons().get(slot);
        if (button != null) {
            button.click(type);
        }
    }

    public String getCurrentTitle() {
        return model.getTitle();
    }

    public int getCurrentSlots() {
        return model.getSlots();
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
