/*
 * Implements the create subcommand for players. With no argument it opens a WorldCreateDialog;
 * with a name it rejects one already registered and otherwise opens a GenerationView for that
 * name. Consoles are refused, and no tab completions are offered.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Gui.GUIs.GenerationView;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.WorldCreateDialog;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Create extends SubCommand {
	
	public WorldMania plugin;
	
	public Create(WorldMania plugin) {
		super("create", "/worldmania create [name]");
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			// A missing name is not an error here, unlike in the other subcommands, because the
			// dialog collects the name instead.
			if(args.length < 1) {
				new WorldCreateDialog(player, plugin);
				return true;
			}
			
			String name = args[0];
			
			if(plugin.getWorlds().find(name) != null) {
				sender.sendMessage(plugin.getPrefix() + T.WORLD_ALREADY_EXISTS.toString());
				return true;
			}
			
			new GenerationView(player, plugin, name);
		}else {
			sender.sendMessage(plugin.getPrefix() + T.CONSOLE_CANNOT_USE.toString());
		}
		
		return true;
	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) {
		return new ArrayList<>();
	}

}
