/*
 * Confirmation screen for loading one stored CustomWorld. The load button hands the world to the
 * world manager through a LoadProcess and then opens the Overview menu. The back button opens the
 * Overview without loading anything. The world is fixed at construction and is read only when the
 * load button is clicked.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.entity.Player;

public class LoadWorldGUI extends GUI {

    public WorldMania plugin;
    private CustomWorld world;

    public LoadWorldGUI(Player p, WorldMania plugin, CustomWorld world) {
        super(p, plugin);
        this.plugin = plugin;
        this.world = world;
    }

    @Override
    protected void construct(Model model) {
        model.setTitle("Load world");
        model.setSlots(27);

        // Slot numbers here count from 1, so 14 is the centre of the 27-slot, three-row screen and
        // 27 below is its last slot.
        model.button(14, this::loadButton);

        model.button(27, this::backButton);
    }

    public void loadButton(Button button) {
        button.material(XMaterial.EMERALD_BLOCK)
                .name(T.GUI_LOAD.toString())
                .lore(T.GUI_LOAD_LORE.toString());
        button.action((action) -> {
            new LoadProcess(p, "Loading world") {
                @Override
                public void onLoad() {
                    // The world is loaded under its own name, and the CustomWorld object itself is
                    // passed as the second argument.
                    LoadWorldGUI.this.plugin.getWorldManager().loadWorld(LoadWorldGUI.this.world.getName(), LoadWorldGUI.this.world);
                }

                @Override
                public void onComplete() {
                    new Overview(LoadWorldGUI.this.p, LoadWorldGUI.this.plugin);
                }
            };
        });
    }

    public void backButton(Button button) {
        button.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        button.action((action) -> new Overview(p, plugin));
    }
}
