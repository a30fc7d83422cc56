/*
 * Handles the wmtp command. With no arguments a player gets the TpGUI. With one argument the
 * player teleports themself after checks on permission, loaded state, the current world's
 * blacklist, cooldown, player limit and cost; paid trips are confirmed through a UserInput dialog.
 * With two or more arguments, a permitted player or the console sends another player. Every
 * teleport goes to the safe location TPUtils gives for the target world's spawn, and only
 * self-teleports record a cooldown.
 */
package it.dado997.WorldMania.Commands;

import it.dado997.WorldMania.Gui.GUIs.TpGUI;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Payments.VaultProcessor;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.Utils.TPUtils;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class WorldManiaTP extends SimpleCommand implements Listener {

    public WorldMania plugin;
    /**
     * Maps a player name to the System.currentTimeMillis() value of their last self-teleport;
     * entries are only added or overwritten, by the free and paid paths.
     */
    public HashMap<String, Long> cooldowns = new HashMap<>();

    public WorldManiaTP(WorldMania plugin) {
        super("wmtp", plugin);
        this.plugin = plugin;
        // Listeners are registered against the bootstrap object, the Bukkit Plugin.
        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @Override
    public void executePlayer(Player player, String args[]) {
        TPUtils tpUtils = new TPUtils();

        // Either worldmania.tp or worldmania.admin passes. This gate covers every argument count,
        // and the send-another branch checks a further permission.
        if (!player.hasPermission("worldmania.tp") && !player.hasPermission("worldmania.admin")) {
            player.sendMessage(T.NO_PERMISSION.toString());
            return;
        }
        if (args.length == 0) {
            new TpGUI(player, plugin);
            return;
        }
        if (args.length == 1) {
            String name = args[0];
            if (plugin.getWorlds().find(name) == null) {
                player.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                return;
            }
            CustomWorld world = plugin.getWorlds().find(name);
            // Looking up the player's current Bukkit world gives null when that world is not
            // registered, which the blacklist check allows for.
            CustomWorld playerWorld = plugin.getWorlds().find(player.getWorld());

            if (!world.isLoaded()) {
                player.sendMessage(plugin.getPrefix() + "§cThat world isn't loaded! Load it before do this!");
                return;
            }
            // The blacklist belongs to the world the player stands in and lists names that can't
            // be reached from it. A null list, or either bypass permission, lets the trip through.
            if (playerWorld != null && playerWorld.getBlackListWorlds() != null && playerWorld.getBlackListWorlds().contains(name) && !player.hasPermission("worldmania.tp.blacklistBypass") && !player.hasPermission("worldmania.admin")) {
                player.sendMessage(plugin.getPrefix() + T.BLACKLIST_WORLD.toString());
                return;
            }
            int cooldownTime = plugin.getWorldManiaSettings().getCoolDownTime();
            if (plugin.getWorldManiaSettings().isCoolDownEnabled() && !player.hasPermission("worldmania.tp.coolDownBypass") && cooldowns.containsKey(player.getName())) {
                // Both times are truncated to whole seconds. A stored 10,900 ms, a cooldown of 5 s
                // and a current 12,100 ms give 10 + 5 - 12 = 3 seconds left; at 15,000 ms the
                // result is 0 and the trip goes ahead.
                long secondsLeft = (this.cooldowns.get(player.getName()).longValue() / 1000L) + cooldownTime - (System.currentTimeMillis() / 1000L);
                if (secondsLeft > 0) {
                    player.sendMessage(T.WAIT_FOR_TELEPORT.toString().replace("%seconds%", String.valueOf(secondsLeft)));
                    return;
                }
            }
            // The limit is stored as text, and "-1" disables it. Otherwise a limit of 10 with 10
            // players already present refuses the trip; parseDouble throws on non-numeric text.
            if (world.getPlayerLimit() != null && !world.getPlayerLimit().equals("-1") && Double.parseDouble(world.getPlayerLimit()) <= world.getBukkitWorld().getPlayers().size()) {
                player.sendMessage(plugin.getPrefix() + T.LIMIT_REACHED.toString());
                return;
            }
            // A cost applies only when all of these hold: it parses to a non-zero value, the
            // player lacks both the per-world costBypass and admin permissions, and the payment
            // processor is a VaultProcessor. Otherwise the free path below runs.
            if (world.getCost() != null && Double.parseDouble(world.getCost()) != 0.0D && !player.hasPermission("worldmania." + world.getName() + ".costBypass") && !player.hasPermission("worldmania.admin") && (this.plugin.getPaymentProcessor() instanceof VaultProcessor)) {
                if (plugin.getPaymentProcessor().getBalance(player.getUniqueId()) < Double.parseDouble(world.getCost())) {
                    player.sendMessage(plugin.getPrefix() + T.INSUFFICIENT_MONEY.toString() + world.getCost());
                    return;
                }
                // The method returns right after opening the dialog, so payment, teleport and
                // cooldown happen only inside onResult.
                new UserInput(player, this.plugin, T.DIALOG_CONFIRMED.toString() + world.getCost(), T.DIALOG_CONFIRMED_LORE.toString()) {
                    public void onClose(Player p) {
                    }

                    // Any answer other than "confirm", in any letter case, returns false without
                    // charging or teleporting.
                    public boolean onResult(String string) {
                        if (string.equalsIgnoreCase("confirm")) {
                            // The balance may have dropped since the command, so it is checked again.
                            if (plugin.getPaymentProcessor().getBalance(player.getUniqueId()) < Double.parseDouble(world.getCost())) {
                                player.sendMessage(plugin.getPrefix() + T.INSUFFICIENT_MONEY.toString() + world.getCost());
                                return true;
                            }
                            // The charge is taken before the teleport, with the cost parsed as a
                            // float for deduct.
                            plugin.getPaymentProcessor().deduct(player.getUniqueId(), Float.parseFloat(world.getCost()));
                                player.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
                                player.sendMessage(T.PLAYER_TELEPORTED.toString());
                            cooldowns.put(player.getName(), System.currentTimeMillis());
                            return true;
                        }
                        return false;
                    }
                };
                return;
            }
            player.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
            player.sendMessage(T.PLAYER_TELEPORTED.toString());
            // The cooldown starts only after a successful free or paid self-teleport; refusals
            // leave any older entry in place.
            cooldowns.put(player.getName(), System.currentTimeMillis());
        } else {
            if (!player.hasPermission("worldmania.tpothers") && !player.hasPermission("worldmania.admin")) {
                player.sendMessage(T.NO_PERMISSION.toString());
                return;
            }
            // The first argument names the target player and the second the world; any further
            // arguments are ignored. No blacklist, cooldown, limit or cost check applies here.
            Player target = Bukkit.getPlayer(args[0]);
            String name = args[1];

            if (target == null) {
                player.sendMessage(plugin.getPrefix() + T.PLAYER_NOT_FOUNDED.toString());
                return;
            }

            CustomWorld world = plugin.getWorlds().find(name);
            if (world == null) {
                player.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                return;
            }
            if (!world.isLoaded()) {
                player.sendMessage(plugin.getPrefix() + "§cThat world isn't loaded! Load it before do this!");
                return;
            }

            target.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
            player.sendMessage(T.PLAYER_TELEPORTED.toString());
        }
    }

    @Override
    public ArrayList<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Console senders get no completions. Players see matching world names except the one they
        // are in, compared ignoring case.
        if (args.length == 1 && sender instanceof Player) {
            Player player = (Player) sender;
            return (ArrayList<String>) plugin.getWorlds().stream()
                    .map(CustomWorld::getName)
                    .filter(name -> name.startsWith(args[0]))
                    .filter(worldName -> !worldName.equalsIgnoreCase(player.getWorld().getName()))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    @Override
    public void executeConsole(CommandSender sender, String[] args) {
        // Mirrors the players' send-another branch without a permission check; fewer than two
        // arguments print the usage line instead.
        if (args.length < 2) {
            sender.sendMessage(plugin.getPrefix() + T.COMMAND_INVALID_ARGS);
            sender.sendMessage("§9/wmtp §e<player> <world>");
            return;
        }
        TPUtils tpUtils = new TPUtils();
        Player target = Bukkit.getPlayer(args[0]);
        String name = args[1];

        if (target == null) {
            sender.sendMessage(plugin.getPrefix() + T.PLAYER_NOT_FOUNDED.toString());
            return;
        }

        CustomWorld world = plugin.getWorlds().find(name);
        if (world == null) {
            sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
            return;
        }
        if (!world.isLoaded()) {
            sender.sendMessage(plugin.getPrefix() + "§cThat world isn't loaded! Load it before do this!");
            return;
        }

        target.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
        sender.sendMessage(T.PLAYER_TELEPORTED.toString());
    }
}
