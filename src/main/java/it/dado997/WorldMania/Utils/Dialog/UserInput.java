package it.dado997.WorldMania.Utils.Dialog;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Translations.TranslationHolder;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Asks a player for one line of chat. The question shows as a title; DialogListener takes the next
 * chat line (hidden from chat) and calls onResult on the main thread. A player has at most one
 * dialog: a newer one replaces the older.
 */
public abstract class UserInput {

    // Read from the asynchronous chat thread too
    static final Map<UUID, UserInput> dialogs = new ConcurrentHashMap<>();

    private final Player player;

    public UserInput(Player player, SpigotBootStrap plugin, String title, String subtitle) {
        this(player, plugin, title, subtitle, "");
    }

    public UserInput(Player player, SpigotBootStrap plugin, TranslationHolder title, TranslationHolder subtitle, String defaultText) {
        this(player, plugin, title.toString(), subtitle.toString(), defaultText);
    }

    /**
     * A chat prompt has no field to fill in beforehand, so the default text goes unused.
     */
    public UserInput(Player player, SpigotBootStrap plugin, String title, String subtitle, String defaultText) {
        this.player = player;
        player.closeInventory();
        // Stays up (3 hours) until the answer comes
        Title.sendTitle(player, 10, 216000, 10, title, subtitle);
        dialogs.put(player.getUniqueId(), this);
    }

    /**
     * Returns whether the answer was taken; when it was not, onClose runs.
     */
    public abstract boolean onResult(String result);

    public abstract void onClose(Player player);

    // Ends the dialog without waiting for an answer
    public void close(boolean runOnClose) {
        dialogs.remove(player.getUniqueId(), this);
        Title.clearTitle(player);
        if (runOnClose) {
            onClose(player);
        }
    }
}
