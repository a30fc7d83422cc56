/*
 * Handles the tp subcommand, which sends a player to the spawn location of a world registered with
 * the plugin. With one argument the sender is teleported; with two, the named online player is
 * teleported instead. A null result from plugin.getWorlds().find means the world is unknown, so a
 * message is sent instead. Tab completion suggests registered world names.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleport extends SubCommand {

    public WorldMania plugin;

    public Teleport(WorldMania plugin) {
        super(plugin, "tp", "/worldmania tp [player] <world>");
        this.plugin = plugin;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // Non-player senders only get a message, and this path returns true.
        if (sender instanceof Player) {
            Player player =  (Player) sender;
            //Teleport the player to the argument's world
            if (args.length == 0) {
                // An empty argument list is the only case that returns false.
                return false;
            } else if (args.length == 1) {
                String name = args[0];
                //Check if the world exists
                if (plugin.getWorlds().find(name) == null) {
                    player.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                    return true;
                }

                //Teleport the player
                World world = plugin.getWorlds().find(name).getBukkitWorld();
                player.teleport(world.getSpawnLocation());
            } else {
                // With two or more arguments, the first names the target and the second the world,
                // and any further arguments are ignored. Bukkit.getPlayer gives null when no
                // online player matches.
                Player target = Bukkit.getPlayer(args[0]);
                String name = args[1];
                if (target == null) {
                    player.sendMessage(plugin.getPrefix() + T.PLAYER_NOT_FOUNDED.toString());
                    return true;
                }
                //Check if the world exists
                if (plugin.getWorlds().find(name) == null) {
                    player.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                    return true;
                }

                //Teleport the player
                World world = plugin.getWorlds().find(name).getBukkitWorld();
                target.teleport(world.getSpawnLocation());
            }
        } else {
            sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
        }

        return true;
    }

    @Override
    public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) {
        // Only the first argument is completed, so the world position in the two-argument form
        // gets no suggestions. The match is case-sensitive: 'wo' matches 'world' but not 'World'.
        if (args.length == 1)
            return (ArrayList<String>) plugin.getWorlds().stream()
                    .map(CustomWorld::getName)
                    .filter(worldName -> worldName.startsWith(args[0]))
                    .collect(Collectors.toList());

        return new ArrayList<>();
    }
}
