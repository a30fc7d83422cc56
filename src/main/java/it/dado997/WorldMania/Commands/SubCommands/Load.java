/*
 * Implements the load subcommand for players. After checking that the world is registered and not
 * yet loaded, a LoadProcess calls the world manager's loadWorld, marks the world to load on
 * startup, and reports the loaded name when it completes. Consoles are refused, and no tab
 * completions are offered.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Load extends SubCommand {
	
	public WorldMania plugin;

	public Load(WorldMania plugin) {
		super("load", "/worldmania load <name>");	
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length < 1) return false;
			
			String name = args[0];

			if(plugin.getWorlds().find(name) == null) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_DOESNT_EXISTS.toString());
				return true;
			}
			
			if(plugin.getWorlds().find(name).isLoaded()) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_ALREADY_LOADED.toString());
				return true;
			}
			
			new LoadProcess(player, "Loading world") {
				// Filled by onLoad and read by onComplete, so the message depends on onLoad having
				// run first.
				private CustomWorld world;
				@Override
				public void onLoad() {
						world  = plugin.getWorlds().find(name);
						plugin.getWorldManager().loadWorld(name, world);
						// The world is also flagged to load on startup, so a manual load is kept
						// as a startup setting.
						world.setLoadOnStartup(true);
				}
				
			@Override
				public void onComplete() {
					sender.sendMessage(plugin.getPrefix() + T.WORLD_LOADED.toString() + " " + world.getName());
				}
			};

		}else {
			sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
		}
		
		return true;
	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) { return new ArrayList<>(); }

}
