/*
 * Starts world creation by asking the player in chat for a world name. A name for which the world
 * registry's find returns a world is rejected with a message and false. Any other name opens a
 * GenerationView for it and returns true.
 */
package it.dado997.WorldMania.Utils;

import it.dado997.WorldMania.Gui.GUIs.GenerationView;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WorldCreateDialog {
    private Player player;
    private WorldMania plugin;

    public WorldCreateDialog(Player p, WorldMania mania) {
        this.player = p;
        this.plugin = mania;
        // Because the prompt starts here, creating the object is enough to begin the dialog.
        this.selectName();
    }

    private void selectName() {
        new UserInput(player, this.plugin, ChatColor.AQUA + "" + ChatColor.BOLD + "WorldCreator", ChatColor.GRAY + "Type in chat a name") {

            @Override
            public void onClose(Player p) {
            }

            @Override
            public boolean onResult(String res) {
                if (plugin.getWorlds().find(res) != null) {
                    player.sendMessage(plugin.getPrefix() + ChatColor.RED + "A world with this name already exists!");
                    return false;
                }
                
                new GenerationView (player, plugin, res);
                return true;
            }
        };

    }
}
