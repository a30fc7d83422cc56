package it.dado997.WorldMania.Gui;

import it.dado997.WorldMania.Utils.Tools;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * The materials the screens use, each mapped to the Bukkit Material of the same name.
 */
public enum XMaterial {
    ARROW, REDSTONE_BLOCK, EMERALD_BLOCK, PAPER, GOLD_BLOCK, GLASS, REDSTONE, GRASS, NETHERRACK, END_STONE,
    STONE, COMMAND_BLOCK, OAK_LOG, ENCHANTED_BOOK, INK_SAC, COBBLESTONE_SLAB, EMERALD_ORE, YELLOW_WOOL, RED_WOOL,
    BOOKSHELF, WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, SPONGE, WET_SPONGE, PLAYER_HEAD,
    TRAPPED_CHEST, CHEST, GOLD_NUGGET, ZOMBIE_HEAD, RED_STAINED_GLASS, YELLOW_STAINED_GLASS_PANE, COMPASS,
    LIME_DYE, GRAY_DYE, COOKED_BEEF, GOLDEN_APPLE, OBSIDIAN, RED_BED, DIAMOND, NAME_TAG, ENDER_PEARL, EMERALD,
    ENDER_CHEST;

    // Null when this server has no such material
    public Material parseMaterial() {
        return Material.getMaterial(name());
    }

    public static XMaterial[] itemsSupported() {
        return Arrays.stream(values()).filter(m -> m.parseMaterial() != null).toArray(XMaterial[]::new);
    }

    public String getHumanName() {
        return Tools.getEnumName(this);
    }
}
