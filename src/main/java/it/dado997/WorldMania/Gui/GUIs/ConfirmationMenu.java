/*
 * Three-row yes/no menu that subclasses complete by implementing choose: the emerald button in
 * slot 12 calls choose(true) and the redstone button in slot 16 calls choose(false), under the
 * title given to the constructor.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Translations.T;

import org.bukkit.entity.Player;

public abstract class ConfirmationMenu extends GUI {
    private String title;

    /**
     * Keeps the title for construct to use each time the menu is built.
     */
    public ConfirmationMenu(Player p, SpigotBootStrap plugin, String title) {
        super(p, plugin);
        this.title = title;
    }

    @Override
    protected void construct(Model m) {
        m.setTitle(title);
        m.setSlots(3 * 9);
        m.button(12, this::ConfirmButton);
        m.button(16, this::DenyButton);
    }

    private void ConfirmButton(Button b) {
        b
                .material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(
                        T.GUI_CONFIRM.toString(),
                        Colors.SeaGreen,
                        Colors.FloralWhite
                ))
                .lore(T.GUI_CONFIRM_LORE.toString());
        b.action(a -> choose(true));
    }

    private void DenyButton(Button b) {
        b
                .material(XMaterial.REDSTONE_BLOCK)
                .name(Animation.wave(
                        T.GUI_ABORT.toString(),
                        Colors.Red,
                        Colors.White
                ))
                .lore(T.GUI_ABORT_LORE.toString());
        b.action(a -> choose(false));
    }

    /**
     * Called on each click of either button with the player's answer; what follows, including
     * closing or replacing this menu, is left to the subclass.
     */
    public abstract void choose(boolean answer);
}
