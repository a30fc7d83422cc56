/*
 * Collects an item's material, name and lore through chained setters. Each toItemStack call turns
 * them into a new ItemStack, so a button's look can change freely until the screen is drawn.
 */
package it.dado997.WorldMania.Gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Material, name and lore of a button, turned into an ItemStack when the screen is drawn.
 */
public class CustomItem {
    private XMaterial material;
    private String name;
    private final List<String> lore = new ArrayList<>();

    public CustomItem(XMaterial material) {
        this.material = material;
    }

    public CustomItem material(XMaterial material) {
        this.material = material;
        return this;
    }

    public CustomItem name(String name) {
        this.name = name;
        return this;
    }

    // Replaces the lore
    public CustomItem lore(String... lore) {
        this.lore.clear();
        return appendLore(lore);
    }

    /**
     * Adds lines after the current ones. Properties uses this to put extra lines below a toggle's
     * state and hint.
     */
    public CustomItem appendLore(String... lore) {
        this.lore.addAll(Arrays.asList(lore));
        return this;
    }

    public ItemStack toItemStack() {
        // Button creates its item with a null material, so a material must be set before the
        // screen is drawn.
        ItemStack item = new ItemStack(material.parseMaterial());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
