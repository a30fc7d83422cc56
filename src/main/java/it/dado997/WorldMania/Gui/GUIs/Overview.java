package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.TPUtils;
import it.dado997.WorldMania.Utils.WorldCreateDialog;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.entity.Player;

/**
 * Main menu: every stored world, paged and searchable as in TpGUI, with buttons to manage,
 * teleport to or delete each one, to create a world and to set up MySQL.
 */
public class Overview extends TpGUI {

    public Overview(Player p, WorldMania plugin) {
        super(p, plugin);
    }

    @Override
    protected void construct(Model model) {
        super.construct(model);
        model.setTitle("WorldMania");
        model.button(50, this::createButton);
        model.button(52, this::mySQLButton);
    }

    /**
     * Left click manages the world (or offers to load it), right click teleports to its spawn if it
     * is loaded, Q asks to delete it.
     */
    @Override
    public void construct(Button btn, CustomWorld world) {
        btn.material(world.getIcon()).name(world.getName()).lore(
                T.GUI_ENVIRONMENT + ": " + world.getEnvironmentalSettings().getEnvironment(),
                T.GUI_LOADED + ": " + world.isLoaded(),
                T.GUI_LEFT_CLICK_MANAGE.toString(),
                T.GUI_RIGHT_CLICK_TP.toString(),
                T.GUI_PRESS_Q_DELETE.toString());
        btn.action((a) -> {
            switch (a) {
                case LEFT -> {
                    if (world.isLoaded()) {
                        new WorldView(p, plugin, world);
                    } else {
                        new LoadWorldGUI(p, plugin, world);
                    }
                }
                case RIGHT -> {
                    if (world.isLoaded()) {
                        p.teleport(new TPUtils().getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
                    }
                }
                case Q -> WorldView.confirmDelete(p, plugin, world);
            }
        });
    }

    private void createButton(Button b) {
        b.material(XMaterial.EMERALD)
                .name(Animation.wave(T.GUI_CREATE.toString(), Colors.LimeGreen, Colors.White))
                .lore(T.GUI_CREATE_LORE.toString());
        b.action((a) -> new WorldCreateDialog(p, plugin));
    }

    private void mySQLButton(Button b) {
        b.material(XMaterial.ENDER_CHEST)
                .name(Animation.wave("MySQL", Colors.Gold, Colors.Yellow))
                .lore(T.MYSQL_LORE.toString());
        b.action((a) -> new MySQLGUI(p, plugin));
    }
}
