/*
 * Lists every active subcommand as a help line for the paging base class. getList sends a header
 * straight to the sender, then builds one colored line per entry in a freshly built
 * WorldManiaCommand's activeCommands and returns that list.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.PageableCommand;
import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Commands.WorldManiaCommand;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Help extends PageableCommand {

	public WorldMania plugin;

	public Help(WorldMania plugin) {
		super(plugin,"help", "/worldmania help");
		this.plugin = plugin;

	}

	@Override
	public List<String> getList(CommandSender commandSender) {

		WorldManiaCommand command = new WorldManiaCommand(plugin);
		List<String> helpLines = new ArrayList<String>();

		commandSender.sendMessage(ChatColor.AQUA + "--" + plugin.getPrefix() + ChatColor.DARK_AQUA + "Worlds:");
		commandSender.sendMessage("");

		for(SubCommand c : command.activeCommands) {
			// Each line shows a gray dash, the blue base command, the yellow subcommand name and
			// its gray usage string.
			helpLines.add("§7- §9/worldmania §e" + c.getSubCommand() + " §7" + c.getUsage());
		}

		return helpLines;

	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) { return new ArrayList<>(); }

}
