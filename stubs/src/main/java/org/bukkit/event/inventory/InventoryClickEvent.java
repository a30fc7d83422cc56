// Stand-in: org.bukkit.event.inventory.InventoryClickEvent (clicks reach the top inventory only).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int rawSlot;
    private final ClickType click;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    /**
     * A raw slot past the top inventory gives null here; Bukkit returns the player's own
     * inventory.
     */
    public Inventory getClickedInventory() { return rawSlot >= 0 && rawSlot < getInventory().getSize() ? getInventory() : null; }
    public int getRawSlot() { return rawSlot; }
    public int getSlot() { return rawSlot; }
    public ClickType getClick() { return click; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
