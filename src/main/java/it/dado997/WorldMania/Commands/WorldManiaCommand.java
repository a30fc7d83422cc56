/*
 * Dispatches /worldmania. Players need worldmania.admin; with no arguments they get the Overview
 * screen, and otherwise the first argument is looked up among the nine subcommands. The console
 * skips the permission check and gets a usage line instead of a screen. A found subcommand
 * receives the arguments after its name, and a false result prints the invalid-arguments message
 * with that subcommand's usage. Tab completion suggests subcommand names for the first word and
 * defers to the matched subcommand after that.
 */
package it.dado997.WorldMania.Commands;

import it.dado997.WorldMania.Commands.SubCommands.Clone;
import it.dado997.WorldMania.Commands.SubCommands.Create;
import it.dado997.WorldMania.Commands.SubCommands.Delete;
import it.dado997.WorldMania.Commands.SubCommands.Help;
import it.dado997.WorldMania.Commands.SubCommands.Load;
import it.dado997.WorldMania.Commands.SubCommands.Manage;
import it.dado997.WorldMania.Commands.SubCommands.Regen;
import it.dado997.WorldMania.Commands.SubCommands.Reload;
import it.dado997.WorldMania.Commands.SubCommands.Teleport;
import it.dado997.WorldMania.Gui.GUIs.Overview;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /worldmania: with no argument a player gets the overview screen, otherwise the first
 * argument names the subcommand.
 */
public class WorldManiaCommand extends SimpleCommand {

    public WorldMania plugin;
    public List<SubCommand> activeCommands;

    public WorldManiaCommand(WorldMania plugin) {
        super("worldmania", plugin);
        this.plugin = plugin;
        // The list is immutable. Its order sets the order of tab suggestions, and because find
        // takes the first match, it also decides which subcommand wins if two share a name.
        this.activeCommands = List.of(new Help(plugin), new Create(plugin), new Delete(plugin), new Regen(plugin),
                new Teleport(plugin), new Clone(plugin), new Reload(plugin), new Load(plugin), new Manage(plugin));
    }

    @Override
    public void executePlayer(Player player, String[] args) {
        // Only players are checked here; executeConsole runs with no permission check.
        if (!player.hasPermission("worldmania.admin")) {
            player.sendMessage(T.NO_PERMISSION.toString());
            return;
        }
        if (args.length == 0)
            new Overview(player, plugin);
        else
            runSubCommand(player, args);
    }

    @Override
    public void executeConsole(CommandSender sender, String[] args) {
        if (args.length == 0)
            sender.sendMessage(plugin.getPrefix() + "§9/worldmania §e<command>");
        else
            runSubCommand(sender, args);
    }

    private void runSubCommand(CommandSender sender, String[] args) {
        SubCommand subCommand = find(args[0]);
        if (subCommand == null) {
            sender.sendMessage(plugin.getPrefix() + T.COMMAND_NOTFOUND);
            sender.sendMessage(T.COMMAND_HINT_HELP.toString());
            return;
        }
        // The subcommand's own name is dropped: "/worldmania create foo" passes ["foo"], and
        // "/worldmania help" passes an empty array.
        if (!subCommand.execute(sender, Arrays.copyOfRange(args, 1, args.length))) {
            sender.sendMessage(plugin.getPrefix() + T.COMMAND_INVALID_ARGS);
            sender.sendMessage("§9" + subCommand.getUsage());
        }
    }

    private SubCommand find(String name) {
        // Names are compared ignoring case, so "CREATE" finds the same subcommand as "create".
        return activeCommands.stream().filter(c -> c.getSubCommand().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // The typed first word is lowercased and tested as a prefix of each name as stored. An
        // empty word matches every name.
        if (args.length <= 1)
            return activeCommands.stream().map(SubCommand::getSubCommand)
                    .filter(name -> name.startsWith(args.length == 0 ? "" : args[0].toLowerCase()))
                    .collect(Collectors.toList());
        SubCommand subCommand = find(args[0]);
        // Past the first word, an unknown subcommand gives no suggestions. A known one receives
        // the words after its name, as it does when executing.
        return subCommand == null ? new ArrayList<>() : subCommand.tabCompletion(sender, alias, Arrays.copyOfRange(args, 1, args.length));
    }
}
