// Stand-in: org.bukkit.entity.Player, an online player whose screen is the stand-in server's output.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public class Player extends Entity implements HumanEntity, CommandSender, OfflinePlayer {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Set<UUID> hidden = new HashSet<>();
    private final InventoryView crafting = new InventoryView(new Inventory(null, 5, "Crafting"), this);
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private InventoryView view;

    /** Stand-in: a player with the offline-mode id of its name. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer server() { return (StandInServer) Bukkit.getServer(); }

    @Override
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    /**
     * An operator passes every check here; Bukkit refuses an operator a permission registered with
     * a false or not-op default.
     */
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    /** Stand-in: grants a permission. */
    public void addPermission(String permission) { permissions.add(permission); }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public void hidePlayer(Player p) { hidden.add(p.getUniqueId()); }
    public void showPlayer(Player p) { hidden.remove(p.getUniqueId()); }
    public boolean canSee(Player p) { return !hidden.contains(p.getUniqueId()); }

    /**
     * Always moves and returns true; Bukkit first fires PlayerTeleportEvent and returns false if
     * it is cancelled.
     */
    public boolean teleport(Location to) {
        World from = getWorld();
        location = to.clone();
        if (from != to.getWorld()) Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    public void sendMessage(String message) { server().print("[" + name + "] " + message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server().print("[" + name + "] title: " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    public void resetTitle() { server().print("[" + name + "] title cleared"); }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // Throws IllegalArgumentException, where Bukkit throws ChannelNotRegisteredException.
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel " + channel);
        }
        server().print("[proxy] " + channel + " " + new String(message, StandardCharsets.UTF_8));
    }

    /** Stand-in: whether a chest-like inventory is open (not the player's own). */
    public boolean hasOpenInventory() { return view != null; }

    public InventoryView getOpenInventory() { return view != null ? view : crafting; }

    /**
     * Fires no open event, so the view always opens; Bukkit fires InventoryOpenEvent and returns
     * null if it is cancelled.
     */
    public InventoryView openInventory(Inventory inventory) {
        if (view != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view = new InventoryView(inventory, this);
        server().showInventory(this);
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView old = view;
        view = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(old));
        server().print("[" + name + "] inventory closed");
    }
}
