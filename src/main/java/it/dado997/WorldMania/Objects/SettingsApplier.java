/*
 * Listens to Bukkit events and enforces the per-world settings held in CustomWorld records, which
 * it looks up through plugin.getWorlds().find on every event. Most handlers do nothing for a world
 * without a record, while the periodic handler creates records for loaded worlds that lack them.
 * Load events push the stored difficulty and fill in missing environment data. Spawn, damage,
 * food, healing and portal events are cancelled according to each world's switches. Chat, join and
 * world-change handlers apply the plugin-wide per-world chat and tab-list options, and the join
 * and world-change handlers also set the game mode.
 */
package it.dado997.WorldMania.Objects;

import it.dado997.WorldMania.Utils.Task.UpdateEvent;
import it.dado997.WorldMania.Utils.Task.UpdateTime;
import it.dado997.WorldMania.WorldMania;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.world.WorldLoadEvent;

public class SettingsApplier implements Listener
{


    public WorldMania plugin;

    public SettingsApplier(WorldMania plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void customWorld(UpdateEvent event)
    {
        // Runs on every UpdateEvent except the SEC one.
        if (event.getUpdateTime() == UpdateTime.SEC)
        {
            return;
        }
        for (World world : Bukkit.getWorlds())
        {
            if (plugin.getWorlds().find(world) == null)
            {
                // Registers a loaded world that has no record by passing its name and current
                // difficulty to plugin.storeWorld before createWorld.
                plugin.storeWorld(world.getName())
                        .setDifficulty(world.getDifficulty())
                        .createWorld();
            }
        }
    }

    @EventHandler
    public void collectMissingEnvironmentData(WorldLoadEvent event)
    {
        CustomWorld customWorld = this.plugin.getWorlds().find(event.getWorld());
        if (customWorld != null && ! customWorld.hasEnvironmentalSettings())
        {
            customWorld.setEnvironmentalSettings(EnvironmentalSettings.fromBukkitWorld(event.getWorld()));
        }
    }

    @EventHandler
    public void applySettings(WorldLoadEvent loadEvent)
    {
        CustomWorld world = plugin.getWorlds().find(loadEvent.getWorld());
        if (world != null)
        {
            loadEvent.getWorld().setDifficulty(world.getDifficulty());
        }
    }

    @EventHandler
    public void disallowSpawn(EntitySpawnEvent entitySpawnEvent)
    {
        EntityType type = entitySpawnEvent.getEntityType();
        CustomWorld world = plugin.getWorlds().find(entitySpawnEvent.getLocation().getWorld());
        if (world == null)
        {
            return;
        }
        // getEntityList calls sync each time, so every spawn in a world with a record runs sync
        // twice here.
        if (world.getEntityList() != null)
            if (world.getEntityList().contains(type))
            {
                entitySpawnEvent.setCancelled(true);
            }
    }


    @EventHandler
    public void onChat(AsyncPlayerChatEvent chatEvent)
    {
        Player player = chatEvent.getPlayer();
        // Per-world chat replaces the recipient set with the players in the sender's world; this
        // runs whether or not that world has a record.
        if (plugin.getWorldManiaSettings().isPerWorldChat())
        {
            chatEvent.getRecipients().clear();
            chatEvent.getRecipients().addAll(player.getWorld().getPlayers());
        }

        if (plugin.getWorldManiaSettings().isWorldPrefixChat())
        {
            CustomWorld world = plugin.getWorlds().find(player.getWorld());

            if (world == null)
            {
                return;
            }

            // Wraps the existing format. Example: with "&7[%world%] %chat%", world "nether" and
            // format "<%1$s> %2$s", the result is "&7[nether] <%1$s> %2$s", and then the & codes
            // become colour codes. A sender in a world with no record keeps the plain format.
            String format = plugin.getWorldManiaSettings().getWorldPrefixChatFormat();
            format = format
                    .replace("%world%", player.getWorld().getName())
                    .replace("%chat%", chatEvent.getFormat());
            chatEvent.setFormat(ChatColor.translateAlternateColorCodes('&', format));
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        Player player = event.getPlayer();
        CustomWorld world = plugin.getWorlds().find(plugin.getWorldManiaSettings().getOnJoinWorld());

        // The join world must be loaded, because getBukkitWorld is used here without a null check.
        if (world != null && world.isSpawn())
        {
            player.teleport(world.getBukkitWorld().getSpawnLocation());
        }
        // The game mode comes from the world the player is in after the teleport above. The text
        // "NULL" means no forced mode; any other value must be a GameMode constant name, or
        // valueOf throws.
        CustomWorld playerWorld = plugin.getWorlds().find(player.getWorld());

        if (playerWorld != null && playerWorld.getGameMode() != null && ! playerWorld.getGameMode().equals("NULL"))
        {
            player.setGameMode(GameMode.valueOf(playerWorld.getGameMode()));
        }

        if (plugin.getWorldManiaSettings().isPerWorldTabList())
        {
            // Every online player is hidden from the joiner and the joiner from them first, and
            // then only those in the same world are shown again. The hide pass must come first, or
            // it would undo the show pass.
            for (Player online : Bukkit.getOnlinePlayers())
            {
                online.hidePlayer(player);
                player.hidePlayer(online);
            }

            for (Player inWorld : player.getWorld().getPlayers())
            {
                inWorld.showPlayer(player);
                player.showPlayer(inWorld);
            }
        }
    }

    @EventHandler
    public void onChange(PlayerChangedWorldEvent event)
    {
        Player player = event.getPlayer();
        CustomWorld world = plugin.getWorlds().find(player.getWorld());


        if (world != null && world.getGameMode() != null && ! world.getGameMode().equals("NULL"))
        {
            player.setGameMode(GameMode.valueOf(world.getGameMode()));
        }

        if (plugin.getWorldManiaSettings().isPerWorldTabList())
        {
            // Only players in the old and new worlds are changed.
            for (Player inOldWorld : event.getFrom().getPlayers())
            {
                inOldWorld.hidePlayer(player);
                player.hidePlayer(inOldWorld);
            }

            for (Player inWorld : player.getWorld().getPlayers())
            {
                inWorld.showPlayer(player);
                player.showPlayer(inWorld);
            }
        }
    }

    @EventHandler
    public void onPvP(EntityDamageEvent event)
    {
        if (event.getEntityType() != EntityType.PLAYER)
        {
            return;
        }
        Player player = (Player) event.getEntity();
        CustomWorld world = plugin.getWorlds().find(player.getWorld());
        // Cancels all ENTITY_ATTACK damage to a player in a world with pvp off, whatever the
        // attacker. Other causes, such as projectiles or falls, still apply.
        if (world != null && ! world.isPvp() && event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK)
        {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event)
    {
        if (event.getEntityType() != EntityType.PLAYER)
        {
            return;
        }
        Player player = (Player) event.getEntity();
        CustomWorld world = plugin.getWorlds().find(player.getWorld());
        // Cancels every food level change for players there, rises as well as drops.
        if (world != null && ! world.isHunger())
        {

            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onAutoHeal(EntityRegainHealthEvent event)
    {
        if (event.getEntityType() != EntityType.PLAYER)
        {
            return;
        }
        Player player = (Player) event.getEntity();
        CustomWorld world = plugin.getWorlds().find(player.getWorld());
        // Cancels every health regain for players there, whatever its reason.
        if (world != null && ! world.isAutoheal())
        {
            event.setCancelled(true);
        }
    }

    /**
     * Portal use is cancelled when portals are off. With a linked world that is loaded, the
     * destination moves to that world's spawn coordinates while keeping yaw and pitch.
     */
    @EventHandler
    public void playerPortal(PlayerPortalEvent event)
    {
        Player player = event.getPlayer();
        CustomWorld world = plugin.getWorlds().find(player.getWorld());
        if (world == null)
        {
            return;
        }
        // There is no return after cancelling, so the destination below is still rewritten on a
        // cancelled event.
        if (! world.isPortals())
            event.setCancelled(true);

        // The linked world is resolved by name, so an unloaded or unknown linked world leaves the
        // destination unchanged.
        World linked = world.getLinkedWorld() != null ? Bukkit.getWorld(world.getLinkedWorld()) : null;
        if (linked != null)
        {
            event.getTo().setWorld(linked);
            event.getTo().setX(linked.getSpawnLocation().getX());
            event.getTo().setY(linked.getSpawnLocation().getY());
            event.getTo().setZ(linked.getSpawnLocation().getZ());
        }
    }
}
