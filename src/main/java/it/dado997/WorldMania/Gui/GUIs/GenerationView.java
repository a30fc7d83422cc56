/*
 * Final step of world creation: it reuses the inherited environmental settings screen, titles it
 * after the new world and turns its confirm button into the action that builds the world. The
 * world name is fixed at construction. The options come from getOptions() at click time, so the
 * world is built with whatever the player set on the inherited screen before confirming.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.entity.Player;

public class GenerationView extends EnvironmentalSettingsGUI {

    private Player p;
    private WorldMania plugin;
    private String name;

    public GenerationView(Player p, WorldMania plugin, String name) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.name = name;

    }

    @Override
    public String getCurrentTitle() {
        return name + " > Generate";
    }

    @Override
    public void confirmButton(Button button) {
        button.material(XMaterial.ENCHANTED_BOOK).name(Animation.wave(T.GUI_CONFIRM.toString(), Colors.LawnGreen, Colors.White));
        button.action((action) -> {
            // Each click starts a new LoadProcess that shows the creating-world dialog. Its onLoad
            // override builds the world, and onComplete sends the player the prefix, the created
            // message and the world name.
            new LoadProcess(p, T.CREATING_WORLD_DIALOG.toString()) {
                @Override
                public void onLoad() {
                    GenerationView.this.plugin.getWorldManager().createWorld(GenerationView.this.name, GenerationView.this.getOptions());
                }

                @Override
                public void onComplete() {
                    GenerationView.this.p.sendMessage(GenerationView.this.plugin.getPrefix() + T.CREATED_WORLD.toString() + " " + GenerationView.this.name);
                }
            };
        });
    }
}
