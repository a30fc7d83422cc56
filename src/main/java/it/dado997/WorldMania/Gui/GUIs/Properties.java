/*
 * Edits one world's player rules in a 27-slot screen. Each redraw reads the current values from
 * the CustomWorld, and each button writes back through a setter, after which the screen is drawn
 * again. The five switches share toggle, and the game mode steps through a fixed cycle. The player
 * limit and the linked world each open a chat prompt whose answer is stored, followed by a redraw.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;

/**
 * Player rules of one world: switches for pvp, hunger, autoheal, portals and spawn, the forced
 * game mode, and the player limit and linked world typed in chat.
 */
public class Properties extends GUI {

    public WorldMania plugin;
    public CustomWorld world;

    public Properties(Player p, WorldMania plugin, CustomWorld world) {
        super(p, plugin);
        this.plugin = plugin;
        this.world = world;
    }

    @Override
    protected void construct(Model model) {
        model.setTitle(world.getName() + " > " + T.GUI_PROPERTIES);
        model.setSlots(27);
        // Only the PvP switch changes its icon with its state. The other switches keep a fixed
        // icon and show their state in the lore.
        model.button(10, b -> toggle(b, world.isPvp() ? XMaterial.LIME_DYE : XMaterial.GRAY_DYE, "PvP", world.isPvp(), world::setPvp));
        model.button(11, b -> toggle(b, XMaterial.COOKED_BEEF, T.GUI_HUNGER.toString(), world.isHunger(), world::setHunger));
        model.button(12, b -> toggle(b, XMaterial.GOLDEN_APPLE, T.GUI_AUTOHEAL.toString(), world.isAutoheal(), world::setAutoheal));
        model.button(13, b -> toggle(b, XMaterial.OBSIDIAN, T.GUI_PORTALS.toString(), world.isPortals(), world::setPortals));
        model.button(14, b -> {
            toggle(b, XMaterial.RED_BED, "Spawn", world.isSpawn(), world::setSpawn);
            // Added after toggle so these two lines come below the state and the click hint.
            b.item().appendLore(T.GUI_SPAWN_LORE.toString(), T.GUI_SPAWN_LORE2.toString());
        });
        model.button(15, this::gameModeButton);
        model.button(16, this::limitButton);
        model.button(17, this::linkedWorldButton);
        model.button(27, this::backButton);
    }

    // Shows the state; a click sets the opposite
    private void toggle(Button b, XMaterial material, String name, boolean value, Consumer<Boolean> setter) {
        b.material(material)
                .name(Animation.wave(name, Colors.GreenYellow, Colors.WhiteSmoke))
                .lore(String.valueOf(value), T.GUI_CLICK_TO_CHANGE.toString());
        // value is captured when the screen is built. GUIListener redraws right after the click,
        // so the next click sees the new state rather than flipping the old one again.
        b.action((a) -> setter.accept(!value));
    }

    /**
     * Cycles "NULL" (players keep their own game mode), SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR.
     */
    private void gameModeButton(Button b) {
        List<String> modes = Arrays.asList("NULL", "SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR");
        // A world with no forced game mode shows as "NULL".
        String mode = world.getGameMode() == null ? "NULL" : world.getGameMode();
        b.material(XMaterial.DIAMOND)
                .name(Animation.wave("GameMode", Colors.Aquamarine, Colors.White))
                .lore(mode, T.GUI_CLICK_TO_CHANGE.toString());
        // Example: from "SPECTATOR" at index 4, the next mode is (4 + 1) % 5 = 0, which is "NULL".
        // A stored mode outside the list has index -1 and also moves to "NULL".
        b.action((a) -> world.setGameMode(modes.get((modes.indexOf(mode) + 1) % modes.size())));
    }

    private void limitButton(Button b) {
        b.material(XMaterial.NAME_TAG)
                .name(Animation.wave("Player limit", Colors.Gold, Colors.White))
                .lore(world.getPlayerLimit(), T.GUI_CLICK_TO_CHANGE.toString());
        // Any text that Integer.parseInt accepts is stored, such as "20" or "-1". Text like "abc"
        // or "1.5" fails to parse.
        b.action((a) -> new UserInput(p, plugin, "Player limit", "Type in chat the limit (-1 = no limit).") {
            @Override
            public void onClose(Player player) {
                // Properties.this selects this screen from inside the anonymous UserInput, so
                // closing the prompt shows the screen again.
                Properties.this.reopen();
            }

            @Override
            public boolean onResult(String result) {
                int limit;
                try {
                    limit = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    p.sendMessage(plugin.getPrefix() + T.LIMIT_INVALID_NUMBER);
                    // Nothing is stored for a non-number. The player is told why, and false is
                    // passed back to UserInput.
                    return false;
                }
                world.setPlayerLimit(limit);
                p.sendMessage(plugin.getPrefix() + T.LIMIT_SETTED + limit);
                // Redraws at once so the new limit shows in the lore.
                Properties.this.reopen();
                return true;
            }
        });
    }

    // The world players reach through portals here
    private void linkedWorldButton(Button b) {
        b.material(XMaterial.ENDER_PEARL)
                .name(Animation.wave("Linked world", Colors.BlueViolet, Colors.White))
                .lore(String.valueOf(world.getLinkedWorld()), T.GUI_CLICK_TO_CHANGE.toString());
        b.action((a) -> new UserInput(p, plugin, "Linked world", "Type in chat the world name.") {
            @Override
            public void onClose(Player player) {
                Properties.this.reopen();
            }

            @Override
            public boolean onResult(String result) {
                // Any text is stored as typed; nothing here checks that a world by that name
                // exists.
                world.setLinkedWorld(result);
                p.sendMessage(plugin.getPrefix() + T.LINKEDWORLD_SETTED + result);
                Properties.this.reopen();
                return true;
            }
        });
    }

    public void backButton(Button b) {
        b.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        // Opens a fresh WorldView for the same world, drawn on the next tick.
        b.action((a) -> new WorldView(p, plugin, world));
    }
}
