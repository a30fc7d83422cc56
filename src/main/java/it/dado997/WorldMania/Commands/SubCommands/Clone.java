/*
 * Implements the clone subcommand for players. It checks that the source world name is registered
 * and the target name is free, then hands the copy to a LoadProcess. That process's onLoad calls
 * the world manager's cloneWorld, and its onComplete reports the new name. Consoles are refused.
 * Tab completion offers registered world names matching the typed prefix, for the first argument
 * only.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Clone extends SubCommand {

	public WorldMania plugin;
	
	public Clone(WorldMania plugin) {
		super("clone", "/worldmania clone <oldWorld> <newWorld>");
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		
		if(sender instanceof Player) {
			
			// Fewer than two arguments returns false; every other path returns true after sending
			// its own message.
			if(args.length < 2) return false;
			
			String oldWorld = args[0];
			String newWorld = args[1];
			
			if(plugin.getWorlds().find(oldWorld) == null) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
				return true;
			}
			
			if(plugin.getWorlds().find(newWorld) != null) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_ALREADY_EXISTS.toString());
				return true;
			}
			
			new LoadProcess((Player)sender, "Cloning world") {
				
				@Override
				public void onLoad() {
					plugin.getWorldManager().cloneWorld(oldWorld, newWorld);
				}
				
				@Override
				public void onComplete() {
					sender.sendMessage(plugin.getPrefix() + T.CREATED_WORLD.toString() + " " + newWorld);
				}
			};
			
		}else {
			sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
		}
		
		return true;
	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) {
		// Only the first argument completes, and startsWith is case-sensitive: the prefix "wo"
		// matches "world" and "world_nether" but not "World".
		if(args.length == 1) {
			return (ArrayList<String>) plugin.getWorlds().stream()
					.map(CustomWorld::getName)
					.filter(name -> name.startsWith(args[0]))
					.collect(Collectors.toList());
		}
		return new ArrayList<>();
	}
}
