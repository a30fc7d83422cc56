/*
 * Runs a blocking load for a player: the constructor closes their inventory and shows a
 * long-lasting title, then calls onLoad and logs anything it throws. After that it clears the
 * title and calls onComplete.
 */
package it.dado997.WorldMania.Utils;

import it.dado997.WorldMania.Utils.Dialog.Title;

import org.bukkit.entity.Player;

public abstract class LoadProcess {

    public LoadProcess(Player player, String message) {
        this.player = player;
        player.closeInventory();
        Title.sendTitle(player, 30, 216000, 0, message, "");
        try {
            this.onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Title.clearTitle(player);
        this.onComplete();
    }

    public abstract void onLoad();

    public abstract void onComplete();

    public Player player;
}
