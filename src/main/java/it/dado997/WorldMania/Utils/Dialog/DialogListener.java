package it.dado997.WorldMania.Utils.Dialog;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Hands a player's next chat line to their open UserInput.
 */
public class DialogListener implements Listener {

    private final SpigotBootStrap plugin;

    public DialogListener(SpigotBootStrap plugin) {
        this.plugin = plugin;
    }

    /**
     * The dialog ends with its first answer; removing it here lets a second quick line through to chat.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UserInput dialog = UserInput.dialogs.remove(player.getUniqueId());
        if (dialog == null) {
            return;
        }
        event.setCancelled(true);
        String message = event.getMessage();
        plugin.getScheduler().run(() -> {
            dialog.close(false);
            if (!dialog.onResult(message)) {
                dialog.onClose(player);
            }
        });
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        UserInput dialog = UserInput.dialogs.get(event.getPlayer().getUniqueId());
        if (dialog != null) {
            dialog.close(true);
        }
    }
}
