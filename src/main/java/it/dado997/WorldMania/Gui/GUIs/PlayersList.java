/*
 * Shows the players currently in one world as heads in a 54-slot screen. The list is rebuilt from
 * getPlayers on every redraw, so heads follow players who join or leave. A back button returns to
 * that world's WorldView.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.WorldMania;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * A head for each player in the world; clicking one teleports the viewer to that player.
 */
public class PlayersList extends GUI {

    public WorldMania plugin;
    public CustomWorld world;

    public PlayersList(Player p, WorldMania plugin, CustomWorld world) {
        super(p, plugin);
        this.plugin = plugin;
        this.world = world;
    }

    @Override
    protected void construct(Model model) {
        model.setTitle(world.getName() + " > " + T.GUI_PLAYERS);
        model.setSlots(54);
        // At most 53 heads, so the back button keeps slot 54.
        List<Player> players = world.getBukkitWorld().getPlayers();
        // At most 53 heads are shown, so the back button keeps slot 54. A 60th player in the world
        // simply gets no head.
        for (int i = 0; i < players.size() && i < 53; i++) {
            Player target = players.get(i);
            model.button(i + 1, b -> {
                b.material(XMaterial.PLAYER_HEAD).name(target.getName()).lore(T.GUI_CLICK_TO_TELEPORT.toString());
                // The location is read at click time, so the viewer lands wherever the target is
                // then, even if the target has left this world.
                b.action((a) -> p.teleport(target.getLocation()));
            });
        }
        model.button(54, this::backButton);
    }

    public void backButton(Button b) {
        b.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        // Opens a new WorldView for the same world, and that screen is drawn on the next tick.
        b.action((a) -> new WorldView(p, plugin, world));
    }
}
