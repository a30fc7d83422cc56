/*
 * Shows a 54-slot settings menu for one CustomWorld, titled with its name. construct places
 * buttons at fixed slots. Each private builder reads the world's current state for its icon and
 * lore, and attaches a click that either changes a setting or opens another menu for the same
 * player, plugin and world. The delete and unload buttons share one flow: confirm, pick the first
 * other loaded world, move players there, run the work in a LoadProcess, then open Overview.
 * Declining reopens this view.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Payments.VaultProcessor;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.LoadProcess;
import it.dado997.WorldMania.Utils.Tools;
import it.dado997.WorldMania.WorldMania;

import java.util.List;

import org.bukkit.Difficulty;
import org.bukkit.entity.Player;

public class WorldView extends GUI {

    /**
     * Every button reads and changes this world, and every sub-menu receives it.
     */
    public CustomWorld world;

    public WorldMania plugin;

    public WorldView(Player p , WorldMania plugin , CustomWorld world) {
        super(p , plugin);
        this.plugin = plugin;
        this.world = world;
    }

    @Override
    protected void construct(Model model) {
        model.setTitle(world.getName());
        model.setSlots(54);


        model.button(9,this::propertiesButton);
        model.button(11,this::difficultyButton);
        model.button(17, this::weatherButton);
        model.button(23, this::playersButton);
        model.button(29, this::timeButton);
        model.button(35 , this::iconButton);
        // The cost button is added only with VaultProcessor, because the teleport menu charges
        // only through that processor.
        if(plugin.getPaymentProcessor() instanceof VaultProcessor){
            model.button(46 , this::costButton);
        }
        model.button(47, this::disabledEntitiesButton);
        model.button(48, this::blackListButton);
        model.button(50, this::deleteButton);

        model.button(51, this::unloadButton);
        model.button(54, this::backButton);
    }

    private void propertiesButton(Button btn) {
        btn.material(XMaterial.BOOKSHELF)
                .name(Animation.wave(T.GUI_PROPERTIES.toString(), Colors.BlueViolet, Colors.White));
        btn.action((a) -> new Properties(p, plugin, world));
    }

    /**
     * Difficulty cycles EASY → NORMAL → HARD → PEACEFUL → EASY. The starting values cover PEACEFUL
     * and any other value, so PEACEFUL shows a wooden sword and offers EASY. Each if tests the
     * original difficulty, so at most one of them matches. For example, NORMAL gives an iron sword
     * and a lore of HARD.
     */
    private void difficultyButton(Button btn) {
        Difficulty difficulty = world.getDifficulty();
        XMaterial materialToSet = XMaterial.WOODEN_SWORD;
        Difficulty difficultyToSet = Difficulty.EASY;
        if (difficulty == Difficulty.EASY) {
            materialToSet = XMaterial.STONE_SWORD;
            difficultyToSet = Difficulty.NORMAL;
        }

        if (difficulty == Difficulty.NORMAL) {
            materialToSet = XMaterial.IRON_SWORD;
            difficultyToSet = Difficulty.HARD;
        }

        if (difficulty == Difficulty.HARD) {
            materialToSet = XMaterial.DIAMOND_SWORD;
            difficultyToSet = Difficulty.PEACEFUL;
        }

        btn.material(materialToSet).name(Animation.wave(T.GUI_DIFFICULTY.toString(), Colors.GreenYellow, Colors.WhiteSmoke)).lore(T.GUI_CLICK_TO_CHANGE_TO.toString() + "§e" + Tools.getEnumName(difficultyToSet));
        // A copy is taken because the lambda needs an effectively final variable.
        Difficulty finalDifficultyToSet = difficultyToSet;
        btn.action((a) -> world.setDifficulty(finalDifficultyToSet));

    }

    private void weatherButton(Button btn) {
        // The lock state is read once while the button is built. The lore prints it as "true" or
        // "false", and the click sets its opposite.
        boolean isLocked = world.isWeatherLocked();

        // A dry sponge means weather is locked, and a wet sponge means it is unlocked.
        XMaterial materialToSet = XMaterial.SPONGE;
        if(!isLocked){
            materialToSet = XMaterial.WET_SPONGE;
        }

        btn.material(materialToSet).name(Animation.wave(T.GUI_WEATHER.toString(),Colors.SlateGrey,Colors.GhostWhite)).lore(String.valueOf(isLocked),T.GUI_CLICK_TO_CHANGE.toString());
        btn.action((a) -> world.setWeatherLocked(!isLocked));
    }

    private void playersButton(Button btn) {
        btn.material(XMaterial.PLAYER_HEAD).name(Animation.wave(T.GUI_PLAYERS.toString() , Colors.SlateGrey , Colors.GhostWhite)).lore(T.GUI_CLICK_TO_VIEW_PLAYERS.toString());
        btn.action((a) -> new PlayersList(p, plugin, world));
    }

    private void timeButton(Button btn) {
        // A trapped chest means time is locked, and a plain chest means it is unlocked. The click
        // flips the state read at build time.
        boolean isLocked = world.isTimeLocked();

        XMaterial materialToSet = XMaterial.TRAPPED_CHEST;

        if (!isLocked) {
            materialToSet = XMaterial.CHEST;
        }

        btn.material(materialToSet).name(Animation.wave(T.GUI_TIME_LOCKED.toString(), Colors.LightYellow, Colors.DarkGrey)).lore(String.valueOf(isLocked),T.GUI_CLICK_TO_CHANGE.toString());
        btn.action((a) -> world.setTimeLocked(!isLocked));
    }

    private void iconButton(Button btn) {
        btn.material(world.getIcon()).name(Animation.wave(T.GUI_ICON.toString(), Colors.Coral, Colors.NavajoWhite)).lore(T.GUI_CLICK_TO_CHANGE.toString());
        btn.action((a) -> {
            // Choosing a material sets the icon, then opens a new WorldView for the player passed
            // to choose.
            new MaterialsGUI(p, plugin){
                @Override
                public void choose(Player p, XMaterial material) {
                    WorldView.this.world.setIcon(material);
                    new WorldView(p,plugin,WorldView.this.world);
                }
            };
        });
    }

    private void costButton(Button btn) {
        // The lore shows the cost text, or the no-cost text when the cost is null.
        btn.material(XMaterial.GOLD_NUGGET)
                .name(Animation.wave(T.GUI_COST.toString() , Colors.Gold , Colors.AliceBlue))
                .lore(String.valueOf((world.getCost() != null)?world.getCost():T.GUI_WORLD_NO_COST.toString()) , T.GUI_CLICK_TO_CHANGE.toString());

        btn.action((a) -> new CostSelection(p, plugin, world));
    }

    private void disabledEntitiesButton(Button btn) {
        btn.material(XMaterial.ZOMBIE_HEAD).name(T.GUI_DISABLED_ENTITIES.toString()).lore(T.GUI_DISABLED_ENTITIES_LORE.toString());

        btn.action((a) -> new DisabledEntities(p , plugin, world));
    }

    private void blackListButton(Button btn) {

        btn.material(XMaterial.INK_SAC).name("BlackList").lore(T.GUI_BLACKLIST.toString());

        btn.action((a) -> {
            new BlackListWorlds(p, plugin, world);
        });
    }

    public void deleteButton(Button btn) {

        btn.material(XMaterial.REDSTONE_BLOCK).name(Animation.wave(T.GUI_DELETE.toString(), Colors.IndianRed, Colors.WhiteSmoke))
                .lore(T.GUI_DELETE_LORE.toString());

        btn.action(b -> confirmDelete(p, plugin, world));
    }

    /**
     * Asks to confirm, then moves the players out and deletes the world. Overview's Q calls it too.
     */
    public static void confirmDelete(Player p, WorldMania plugin, CustomWorld world) {
        new ConfirmationMenu(p, plugin, T.DELETE_WORLD_DIALOG.toString()) {
            @Override
            public void choose(boolean answer) {
                if (answer) {
                    // The fallback must be a loaded world other than this one, matched by name. If
                    // there is none, the player gets a message and nothing is deleted.
                    List<CustomWorld> allLoadedWorlds = plugin.getWorlds().filter(CustomWorld::isLoaded)
                            .filter(w -> !w.getName().equals(world.getName()));

                    if (allLoadedWorlds.isEmpty()) {
                        p.sendMessage(plugin.getPrefix() + T.NO_ALTERNATIVE_WORLD.toString());
                        return;
                    }

                    // The first match in the plugin's world order receives the displaced players.
                    CustomWorld worldToTeleport = allLoadedWorlds.get(0);

                    // Overview offers to delete unloaded worlds too; they hold no players.
                    List<Player> playersInWorld = world.isLoaded() ? world.getBukkitWorld().getPlayers() : List.of();

                    if (!playersInWorld.isEmpty()) {
                        for (Player inWorld : playersInWorld) {
                            // Players go to the raw spawn location, not to a safe location as in
                            // the teleport menu.
                            inWorld.teleport(worldToTeleport.getBukkitWorld().getSpawnLocation());
                        }
                    }

                    // onLoad does the deletion, and onComplete opens Overview for the process's
                    // player.
                    new LoadProcess(p, T.DELETING_WORLD_DIALOG.toString()) {
                        @Override
                        public void onLoad() {
                            plugin.getWorldManager().deleteWorld(world);
                        }

                        @Override
                        public void onComplete() {
                            new Overview(this.player, plugin);
                        }
                    };

                } else {
                    // Declining returns to this world's settings.
                    new WorldView(p, plugin, world);
                }
            }
        };
    }

    public void unloadButton(Button b) {
        b.material(XMaterial.RED_STAINED_GLASS).name(Animation.wave(T.GUI_UNLOAD.toString(), Colors.IndianRed, Colors.WhiteSmoke))
                .lore(T.GUI_UNLOAD_LORE.toString());

        // Uses the same flow as confirmDelete, but calls unloadWorld instead of deleteWorld. The
        // world stays in the plugin's list, and the teleport menu then refuses it until it is
        // loaded again.
        b.action(btn -> new ConfirmationMenu(p, this.plugin, T.GUI_UNLOAD.toString()) {
            @Override
            public void choose(boolean answer) {
                if (answer) {
                    List<CustomWorld> allLoadedWorlds = WorldView.this.plugin.getWorlds().filter(CustomWorld::isLoaded)
                            .filter(w -> !w.getName().equals(WorldView.this.world.getName()));

                    if (allLoadedWorlds.isEmpty()) {
                        p.sendMessage(WorldView.this.plugin.getPrefix() + T.NO_ALTERNATIVE_WORLD.toString());
                        return;
                    }

                    CustomWorld worldToTeleport = allLoadedWorlds.get(0);

                    // The players are read straight from the loaded world, with no loaded check
                    // like the one in confirmDelete.
                    List<Player> playersInWorld = WorldView.this.world.getBukkitWorld().getPlayers();

                    if (!playersInWorld.isEmpty()) {
                        for (Player inWorld : playersInWorld) {
                            inWorld.teleport(worldToTeleport.getBukkitWorld().getSpawnLocation());
                        }
                    }

                    new LoadProcess(p, "Unloading world"){
                        @Override
                        public void onLoad() {
                            WorldView.this.plugin.getWorldManager().unloadWorld(WorldView.this.world);
                        }

                        @Override
                        public void onComplete() {
                            new Overview(this.player, WorldView.this.plugin);
                        }
                    };

                } else {
                    new WorldView(p, WorldView.this.plugin, WorldView.this.world);
                }
            }
        });
    }


    public void backButton(Button b) {
        b.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        // Back goes to Overview, not to the previous menu.
        b.action((a) -> new Overview(this.p, this.plugin));
    }

}
