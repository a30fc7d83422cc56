/*
 * Asks a player in chat for a new world name. A name the plugin's world list already finds is
 * refused with a red message. An accepted name opens a GenerationView for it.
 */
package it.dado997.WorldMania.Utils;

import it.dado997.WorldMania.Gui.GUIs.GenerationView;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CreateDialog {

	private Player player;
	private WorldMania plugin;

	public CreateDialog(Player player, WorldMania plugin) {
		this.player = player;
		this.plugin = plugin;

		// The prompt opens from the constructor, so creating the object is all a caller does.
		selectName();
	}

	private void selectName() {
		new UserInput(this.player, this.plugin, "§b§lWorldCreator", "§7Type in chat a name") {

			@Override
			public void onClose(Player p) {
			}

			@Override
			public boolean onResult(String s) {
				if (CreateDialog.this.plugin.getWorlds().find(s) != null) {
					CreateDialog.this.player.sendMessage(
							CreateDialog.this.plugin.getPrefix() + ChatColor.RED + "A world with this name already exists!");
					// Returns false after the warning, and true only once the generation view is
					// opened for the name.
					return false;
				}
				new GenerationView(CreateDialog.this.player, CreateDialog.this.plugin, s);
				return true;
			}
		};
	}

}
