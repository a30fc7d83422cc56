/*
 * One-button notice of an update. Both version strings given at construction appear in the title
 * as "Update from … to …". The slot count and title come from the getCurrentSlots and
 * getCurrentTitle overrides rather than being set on the model, and the single button only closes
 * the player's inventory.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;

import org.bukkit.entity.Player;

public class NewUpdateView extends GUI {

    private SpigotBootStrap plugin;
    private String localVersion;
    private String globalVersion;

    public NewUpdateView(Player p, SpigotBootStrap plugin, String localVersion, String globalVersion) {
        super(p, plugin);
        this.plugin = plugin;
        this.localVersion = localVersion;
        this.globalVersion = globalVersion;
    }

    @Override
    protected void construct(Model model) {
        // Slot 14 is the centre of the 27-slot, three-row screen.
        model.button(14, this::OkButton);
    }

    @Override
    public int getCurrentSlots() {
        return 27;
    }

    @Override
    public String getCurrentTitle() {
        return "Update from " + localVersion + " to " + globalVersion;
    }

    private void OkButton(Button button) {
        button.material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave("Update", Colors.LimeGreen, Colors.FloralWhite))
                .lore("A new update its avaible!");
        // Closing the inventory is all the button does; nothing is downloaded or installed here.
        button.action((action) -> {
            p.closeInventory();
        });
    }
}
