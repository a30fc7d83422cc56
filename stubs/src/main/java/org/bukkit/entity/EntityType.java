// Stand-in: org.bukkit.entity.EntityType.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType {
    PLAYER(true), ZOMBIE(true), SKELETON(true), CREEPER(true), SPIDER(true), CAVE_SPIDER(true), ENDERMAN(true),
    SLIME(true), WITCH(true), BLAZE(true), GHAST(true), MAGMA_CUBE(true), ZOMBIFIED_PIGLIN(true), PIGLIN(true),
    HOGLIN(true), WITHER_SKELETON(true), WITHER(true), ENDER_DRAGON(true), SHULKER(true), ENDERMITE(true),
    SILVERFISH(true), GUARDIAN(true), DROWNED(true), HUSK(true), STRAY(true), PHANTOM(true), PILLAGER(true),
    COW(true), PIG(true), SHEEP(true), CHICKEN(true), HORSE(true), WOLF(true), OCELOT(true), CAT(true),
    RABBIT(true), VILLAGER(true), IRON_GOLEM(true), SNOW_GOLEM(true), SQUID(true), BAT(true), FOX(true),
    BEE(true), TURTLE(true), DOLPHIN(true), LLAMA(true),
    ITEM(false), ARROW(false), EXPERIENCE_ORB(false), BOAT(false), MINECART(false), PAINTING(false),
    /**
     * ARMOR_STAND is not alive here, but Bukkit counts an armor stand as a living entity, so its
     * isAlive gives true.
     */
    ITEM_FRAME(false), ARMOR_STAND(false), FIREBALL(false), SNOWBALL(false), TNT(false), LIGHTNING_BOLT(false);

    private final boolean alive;

    EntityType(boolean alive) { this.alive = alive; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public boolean isAlive() { return alive; }
}
