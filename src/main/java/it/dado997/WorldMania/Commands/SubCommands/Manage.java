/*
 * Implements the manage subcommand for players. It looks up the named world and opens a WorldView
 * GUI on it, or reports that the world doesn't exist. Consoles are refused, and the first argument
 * tab-completes to registered world names starting with the typed text.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Gui.GUIs.WorldView;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Manage extends SubCommand {
	
	public WorldMania plugin;

	public Manage(WorldMania plugin) {
		super("manage", "/worldmania manage <world>");
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		
		if(sender instanceof Player) {
			
			// No argument returns false; an unknown name returns true after its own message, so
			// only the missing-argument case is left to the caller.
			if(args.length==0) return false;
			CustomWorld world = plugin.getWorlds().find(args[0]);
			if(world == null) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
				return true;
			}
			new WorldView((Player)sender,plugin,world);
			
		}else {
			sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
		}
		
		return true;
	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) {
		if(args.length == 1) {
			return (ArrayList<String>) plugin.getWorlds().stream()
					.map(CustomWorld::getName)
					.filter(name -> name.startsWith(args[0]))
					.collect(Collectors.toList());
		}
		return new ArrayList<>();
	}

}
