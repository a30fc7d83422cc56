/*
 * Thin wrappers over Bukkit's title calls; sendTitle reorders its arguments into the order
 * Player.sendTitle takes.
 */
package it.dado997.WorldMania.Utils.Dialog;

import org.bukkit.entity.Player;

public class Title {

    // Times are in ticks
    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }

    public static void clearTitle(Player player) {
        player.resetTitle();
    }
}
