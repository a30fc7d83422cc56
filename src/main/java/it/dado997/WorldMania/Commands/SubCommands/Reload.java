/*
 * Reloads the plugin, then registers the T translations again, so the confirmation sent afterwards
 * is built from the reloaded state; it makes no sender type check, so the console can use it too.
 */
package it.dado997.WorldMania.Commands.SubCommands;

import it.dado997.WorldMania.Commands.SubCommand;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;

public class Reload extends SubCommand {

	public WorldMania plugin;

	public Reload(WorldMania plugin) {
		super("reload", "/worldmania reload");
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String[] args) {
		plugin.reload();
		plugin.getTranslationManager().registerTranslationHolder(T.class);
		sender.sendMessage(plugin.getPrefix() + T.PLUGIN_RELOADED.toString());
		return true;
	}

	@Override
	public ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args) { return new ArrayList<>(); }

}
