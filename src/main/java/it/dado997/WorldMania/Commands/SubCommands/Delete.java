/*
 * Implements the delete subcommand for players. It requires another loaded world to exist and
 * moves everyone out of the target world to the spawn of the first such world. It then runs
 * deleteWorld inside a LoadProcess and reopens the Overview GUI on completion. Tab completion
 * offers matching world names for the first argument.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Gui.GUIs.Overview;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Delete extends SubCommand {

    public WorldMania plugin;

    public Delete(WorldMania plugin) {
        super("delete", "/worldmania delete <name>");
        this.plugin = plugin;
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        if (sender instanceof Player) {
            if (args.length < 1) {
                return false;
            }

            String name = args[0];
            Player player = (Player) sender;
            // customWorld is looked up before the null check but is only dereferenced after it, so
            // an unknown name still reaches the error message.
            CustomWorld customWorld = plugin.getWorlds().find(name);
            if (plugin.getWorlds().find(name) == null) {
                sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
                return true;
            }
            // Candidates are loaded worlds whose name differs from the target; with A and B loaded
            // and target A, the list is [B] and B's spawn becomes the destination.
            List<CustomWorld> allLoadedWorlds = plugin.getWorlds().filter(CustomWorld::isLoaded)
                    .filter(other -> !other.getName().equals(customWorld.getName()));

            // The refusal applies even when the target is unloaded and empty, because the
            // candidate list is checked before the players are.
            if (allLoadedWorlds.isEmpty()) {
                player.sendMessage(plugin.getPrefix() + T.NO_ALTERNATIVE_WORLD.toString());
                return true;
            }
            CustomWorld worldToTeleport = allLoadedWorlds.get(0);
            // An unloaded world has no Bukkit world to ask, so it contributes an empty player list
            // instead.
            List<Player> players = customWorld.isLoaded() ? customWorld.getBukkitWorld().getPlayers() : List.of();
            if (!players.isEmpty()) {
                for (Player p : players) {
                    p.teleport(worldToTeleport.getBukkitWorld().getSpawnLocation());
                }
            }
            new LoadProcess(player, T.DELETING_WORLD_DIALOG.toString()) {

                @Override
                public void onLoad() {
                    plugin.getWorldManager().deleteWorld(customWorld);
                }

                @Override
                public void onComplete() {
                    new Overview(player, plugin);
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
