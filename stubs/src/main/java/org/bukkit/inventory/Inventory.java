// Stand-in: org.bukkit.inventory.Inventory, slots of items (the stand-in keeps the title too).
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    /** Stand-in: made by Bukkit.createInventory. */
    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public void clear() { Arrays.fill(items, null); }
    public InventoryHolder getHolder() { return holder; }
    /** Stand-in: the title it was made with. */
    public String getTitle() { return title; }
}
