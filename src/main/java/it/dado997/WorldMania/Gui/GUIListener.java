package it.dado997.WorldMania.Gui;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Runs screen buttons on click and draws every open screen again every 10 ticks, so state changed
 * elsewhere and animations show.
 */
public class GUIListener implements Listener {

    public GUIListener(SpigotBootStrap plugin) {
        plugin.getScheduler().runTaskTimer(() -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getOpenInventory().getTopInventory().getHolder() instanceof GUI) {
                    ((GUI) player.getOpenInventory().getTopInventory().getHolder()).reopen();
                }
            }
        }, 10, 10);
    }

    /**
     * Items never move in a screen. A click in its top part runs that slot's button, then the
     * screen is drawn again if it is still open.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof GUI)) {
            return;
        }
        event.setCancelled(true);
        GUI gui = (GUI) event.getInventory().getHolder();
        ActionType type = switch (event.getClick()) {
            case LEFT, SHIFT_LEFT -> ActionType.LEFT;
            case RIGHT, SHIFT_RIGHT -> ActionType.RIGHT;
            case DROP, CONTROL_DROP -> ActionType.Q;
            default -> null;
        };
        if (type == null || event.getClickedInventory() != event.getInventory()) {
            return;
        }
        gui.click(event.getSlot() + 1, type);
        Player player = (Player) event.getWhoClicked();
        if (player.getOpenInventory().getTopInventory().getHolder() == gui) {
            gui.reopen();
        }
    }
}
