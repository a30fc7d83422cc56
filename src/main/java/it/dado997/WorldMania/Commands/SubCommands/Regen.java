/*
 * Implements the regen subcommand for players. After checking that the name is registered, all the
 * work runs in a LoadProcess's onLoad. It picks the first other loaded world, teleports the target
 * world's players to that world's spawn, and calls the world manager's regenWorld. onComplete
 * reports success only when onLoad reached its end. Tab completion offers matching world names for
 * the first argument.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Regen extends SubCommand {

    public WorldMania plugin;

    public Regen(WorldMania plugin) {
        super("regen", "/worldmania regen <world>");
        this.plugin = plugin;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        if (sender instanceof Player) {

            if (args.length < 1) {
                return false;
            }
            // final lets the anonymous LoadProcess read the name; the world itself is looked up
            // again by name inside onLoad rather than captured here.
            final String name = args[0];
            if (plugin.getWorlds().find(name) == null) {
                sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                return true;
            }
            new LoadProcess((Player) sender, "Regenerating world") {
                // Set by onLoad, which the LoadProcess constructor runs before onComplete. It has no
                // initializer, which would run after that constructor and reset it.
                boolean finished;

                @Override
                public void onLoad() {
                    // Each comparison calls find(name) again; with A and B loaded and target B,
                    // the list is [A], and A's spawn becomes the destination.
                    List<CustomWorld> allLoadedWorlds = plugin.getWorlds().filter(CustomWorld::isLoaded)
                            .filter(other -> !other.getName().equals(plugin.getWorlds().find(name).getName()));

                    // With no other loaded world, onLoad returns early and leaves finished false,
                    // so onComplete stays silent. player here is not a local of execute, so it
                    // resolves to a LoadProcess member.
                    if (allLoadedWorlds.isEmpty()) {
                        player.sendMessage(plugin.getPrefix() + T.NO_ALTERNATIVE_WORLD.toString());
                        return;
                    }
                    CustomWorld worldToTeleport = allLoadedWorlds.get(0);
                    CustomWorld regenerated = plugin.getWorlds().find(name);
                    List<Player> players = regenerated.isLoaded() ? regenerated.getBukkitWorld().getPlayers() : List.of();
                    if (!players.isEmpty()) {
                        for (Player p : players) {
                            p.teleport(worldToTeleport.getBukkitWorld().getSpawnLocation());
                        }
                    }
                    // Players are moved before regenWorld runs, so none remain in the world while
                    // it is regenerated.
                    plugin.getWorldManager().regenWorld(regenerated);
                    finished = true;
                }

                @Override
                public void onComplete() {
                    if (finished)
                        sender.sendMessage(plugin.getPrefix() + T.REGENERATED_WORLD.toString() + " " + name);
                }
            };

        } else {
            sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
        }

        return true;
    }

    @Override
    public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) {
        if (args.length == 1) {
            return (ArrayList<String>) plugin.getWorlds().stream()
                    .map(CustomWorld::getName)
                    .filter(name -> name.startsWith(args[0]))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }
}
