// Stand-in: org.bukkit.Server, the members Bukkit delegates to (standin.StandInServer implements it).
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ServicesManager getServicesManager();
    Messenger getMessenger();
    List<World> getWorlds();
    World getWorld(String name);
    Player getPlayer(String name);
    Collection<? extends Player> getOnlinePlayers();
    OfflinePlayer getOfflinePlayer(UUID id);
    World createWorld(WorldCreator creator);
    boolean unloadWorld(World world, boolean save);
    File getWorldContainer();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    ConsoleCommandSender getConsoleSender();
    void shutdown();
}
