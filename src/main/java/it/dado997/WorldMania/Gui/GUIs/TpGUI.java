/*
 * Builds a paged 54-slot teleport menu that lists the plugin's worlds and can filter them by a
 * case-insensitive search on world names. construct(Model) filters the worlds, cuts out one page
 * of 36, places them from slot 1, and adds previous and next arrows and a search toggle at slot
 * 47. The page and searchTerm fields keep their values between builds. Clicking a world runs these
 * checks in order: loaded, blacklist, cooldown and player limit. It then either charges through a
 * confirmation dialog or teleports straight away, and records the time in the static cooldowns
 * map.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.BasicSearch;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Payments.VaultProcessor;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.Utils.TPUtils;
import it.dado997.WorldMania.WorldMania;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class TpGUI extends GUI {

    /**
     * A new menu opens on the first page with no search filter.
     */
    public TpGUI(Player p , WorldMania plugin) {
        super(p , plugin);
        this.plugin = plugin;
        this.page = 0;
        this.searchTerm = null;
    }

    public WorldMania plugin;

    /**
     * Zero-based page index. The arrows move it, and it returns to 0 whenever the search term is
     * set or cleared.
     */
    private int page;

    /**
     * A null value means no filter is applied.
     */
    private String searchTerm;

    @Override
    protected void construct(Model model) {
        model.setTitle("Tp GUI");
        model.setSlots(54);

        BasicSearch<CustomWorld> search = this.getSearch();

        // A world is kept when there is no search or no term, or when any of its searchable texts
        // contains the term, ignoring case. For example, the term "NeTh" keeps "world_nether".
        List<CustomWorld> objectsToShow = Arrays.stream(this.getObjects())
                .filter(world -> {
                    if (search == null) {
                        return true;
                    }
                    if (this.searchTerm == null) {
                        return true;
                    }

                    for (String searchText : search.getSearchableText(world)) {
                        if (searchText != null && searchText.toLowerCase().contains(this.searchTerm.toLowerCase())) {
                            return true;
                        }
                    }
                    return false;
                })
                .collect(Collectors.toList());

        // Each page holds 54 - 18 = 36 worlds. With 80 matches on page 2, begin = min(80, 72) = 72
        // and end = min(80, 108) = 80, so 8 worlds are shown. Clamping begin to the size keeps
        // subList in range if page points past the last match.
        int objectsBegin = Math.min(objectsToShow.size(), this.page * ((6 * 9) - 18));
        int objectsEnd = Math.min(objectsToShow.size(), objectsBegin + ((6 * 9) - 18));

        List<CustomWorld> objectsOnPage = objectsToShow.subList(objectsBegin, objectsEnd);

        // World buttons fill slots 1 to 36, in the filtered order.
        int counter = 1;
        for (CustomWorld world : objectsOnPage) {
            model.button(btn -> construct(btn , world), counter);
            counter++;
        }

        // Page count is the match count divided by 36, rounded up. For example, 80 matches give
        // ceil(2.22) = 3 pages, and 0 matches give 0 pages, so no next arrow appears.
        int totalPages = (int) Math.round(Math.ceil(objectsToShow.size() / (double) ((6 * 9) - 18)));

        // The previous arrow appears only after the first page, and the clamp stops page from
        // going below 0.
        if(page != 0){
            model.button(b -> {
                       b.material(XMaterial.ARROW).name(Animation.wave(T.GUI_PREVIOUS.toString() , Colors.Aquamarine , Colors.AntiqueWhite)).lore(T.GUI_PREVIOUS_LORE.toString());
                       b.action((a) -> {
                            this.page--;
                            if (this.page < 0) {
                               this.page = 0;
                            }
                       });
                    }
                    , 46);
        }

        // The next arrow appears only if a later page exists. On page 1 of 3, the check 2 < 3
        // shows it, and on page 2 it is hidden.
        if (this.page + 1 < totalPages) {
            model.button(b -> {
                       b.material(XMaterial.ARROW).name(Animation.wave(T.GUI_NEXT.toString() , Colors.Aquamarine , Colors.AntiqueWhite)).lore(T.GUI_NEXT_LORE.toString());
                       b.action((a) -> this.page++);

                    }
                    , 54);

        }

        // With no term set, slot 47 opens a text dialog. A result stores the term, returns to page
        // 0 and reopens this menu, and closing the dialog also reopens it. With a term set, the
        // same slot clears it instead.
        if (search != null) {
            if (this.searchTerm == null) {

                model.button((b) -> {
                            b.material(search.getIcon()).name(Animation.wave(search.getTitle() , Colors.Aquamarine ,Colors.AntiqueWhite)).lore("§7"+search.getAction());
                            b.action((a) -> {
                                new UserInput(this.p, this.plugin, T.GUI_SEARCH.toString(), T.SEARCH_SUBTITLE_DIALOG.toString(), "") {
                                    @Override
                                    public void onClose(Player p) {
                                        TpGUI.this.reopen();
                                    }

                                    @Override
                                    public boolean onResult(String s) {
                                        TpGUI.this.searchTerm = s;
                                        TpGUI.this.page = 0;
                                        TpGUI.this.reopen();
                                        return true;
                                    }
                                };
                            });
                        }
                        , 47);

            } else {
                model.button((b) -> {
                            b.material(XMaterial.REDSTONE_BLOCK).name(Animation.wave(search.getTitle() ,Colors.MediumVioletRed, Colors.WhiteSmoke)).lore(T.CLOSE_SEARCH.toString());
                            b.action((a) -> {
                                this.searchTerm = null;
                                this.page = 0;
                            });
                        }
                        , 47);
            }
        }
    }

    /**
     * Copies the plugin's world collection into an array on every build, so newly added worlds
     * appear on the next rebuild.
     */
    public CustomWorld[] getObjects() {
        return plugin.getWorlds().toArray(new CustomWorld[0]);
    }

    /**
     * The checks below run on click; a failed one ends that click with a message.
     */
    public void construct(Button btn, CustomWorld world) {
        // One helper is made per world button and captured by its click action for finding a safe
        // spawn location.
        TPUtils tpUtils = new TPUtils();
        btn.material(world.getIcon()).name(world.getName());
        btn.item().lore(T.GUI_ENVIRONMENT + ": "+ world.getEnvironmentalSettings().getEnvironment(),T.GUI_RIGHT_CLICK_TP.toString());

        // The cost line is skipped when the cost is null or is exactly the text "0".
        if(world.getCost() != null && !world.getCost().equalsIgnoreCase("0")){
            btn.item().appendLore("Cost: " + world.getCost());
        }

        btn.action((a) -> {
        if(!world.isLoaded()){
            p.closeInventory();
            p.sendMessage(plugin.getPrefix() + "§cThat world isn't loaded! Load it before do this!");
            return;
        }

        // This is the managed entry for the world the player is leaving. It is null when that
        // world is not managed, and then the blacklist check is skipped.
        CustomWorld playerWorld = plugin.getWorlds().find(p.getWorld());

        // The blacklist belongs to the source world, so it limits where players can go from there.
        // Either bypass permission skips it.
        if(playerWorld != null && playerWorld.getBlackListWorlds().contains(world.getName()) && !p.hasPermission("worldmania.tp.blacklistBypass") && !p.hasPermission("worldmania.admin")){
            p.closeInventory();
            p.sendMessage(plugin.getPrefix()+T.BLACKLIST_WORLD);
            return;
        }

        int coolDownTime = plugin.getWorldManiaSettings().getCoolDownTime();

        // Seconds left = last teleport ms / 1000 + cooldown - now / 1000. For example, a last
        // teleport at 100000 ms with a 30 s cooldown, checked at 115000 ms, gives 100 + 30 - 115 =
        // 15 seconds. Entries are written only after a teleport, so a player with no entry passes.
        if(plugin.getWorldManiaSettings().isCoolDownEnabled() && !p.hasPermission("worldmania.tp.coolDownBypass")){
            if(cooldowns.containsKey(p.getName())){
                long secondsLeft = cooldowns.get(p.getName())/1000 + coolDownTime - (System.currentTimeMillis() /1000);
                if(secondsLeft>0){
                    p.closeInventory();
                    p.sendMessage(T.WAIT_FOR_TELEPORT.toString().replace("%seconds%",String.valueOf(secondsLeft)));
                    return;
                }
            }
        }

        // "-1" means no limit. Otherwise the limit text is parsed as a number and compared against
        // the players currently in the destination world.
        if(world.getPlayerLimit() != null && !world.getPlayerLimit().equals("-1") && Double.parseDouble(world.getPlayerLimit()) <= world.getBukkitWorld().getPlayers().size()){
            // With a limit of "10" and 10 players already in the destination, 10 <= 10 blocks the
            // click.
            p.sendMessage(plugin.getPrefix() + T.LIMIT_REACHED);
            return;
        }

            // A charge is needed only when the cost is set and not zero, the player has neither
            // bypass permission, and payments go through VaultProcessor. In every other case the
            // else branch teleports for free.
            if(world.getCost() != null && Double.parseDouble(world.getCost()) != 0 && !p.hasPermission("worldmania."+world.getName()+".costBypass") && !p.hasPermission("worldmania.admin") && plugin.getPaymentProcessor() instanceof VaultProcessor){
                // payment needed
                if(plugin.getPaymentProcessor().getBalance(p.getUniqueId()) < Double.parseDouble(world.getCost())){
                    p.closeInventory();
                    p.sendMessage(plugin.getPrefix() + T.INSUFFICIENT_MONEY +world.getCost());
                }else{
                    // The first balance check only decides whether the dialog opens. Money moves
                    // only after the player answers "confirm".
                    new UserInput(p,plugin, T.DIALOG_CONFIRMED.toString() + world.getCost(), T.DIALOG_CONFIRMED_LORE.toString()){
                        @Override
                        public void onClose(Player p) {

                        }

                        @Override
                        public boolean onResult(String s) {
                            // On "confirm", the steps run in this order: check the balance again,
                            // deduct, close the inventory, teleport, send a message and start the
                            // cooldown. "abort" closes the dialog with no charge, and any other
                            // text changes nothing.
                            if(s.equalsIgnoreCase("confirm")) {
                                // The balance may have dropped since the click, so it is checked again.
                                if(TpGUI.this.plugin.getPaymentProcessor().getBalance(TpGUI.this.p.getUniqueId()) < Double.parseDouble(world.getCost())){
                                    TpGUI.this.p.sendMessage(TpGUI.this.plugin.getPrefix() + T.INSUFFICIENT_MONEY + world.getCost());
                                    return true;
                                }
                                // The deduction runs before the teleport, using the same parsed
                                // cost as the checks.
                                TpGUI.this.plugin.getPaymentProcessor().deduct(TpGUI.this.p.getUniqueId(), Double.parseDouble(world.getCost()));
                                TpGUI.this.p.closeInventory();
                                TpGUI.this.p.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
                                TpGUI.this.p.sendMessage(T.PLAYER_TELEPORTED.toString());
                                cooldowns.put(TpGUI.this.p.getName(), System.currentTimeMillis());
                                return false;
                            }else if(s.equalsIgnoreCase("abort")){
                                this.close(false);
                            }
                            return true;
                        }
                    };
                }
            }else{

                // The free path sends no message. It starts the cooldown right after the teleport,
                // just as the paid path does.
                p.teleport(tpUtils.getSafeLocation(world.getBukkitWorld().getSpawnLocation()));
                cooldowns.put(p.getName(), System.currentTimeMillis());
            }

        });
    }

    /**
     * Last-teleport times in milliseconds, keyed by player name and shared by every teleport menu.
     */
    public static HashMap<String , Long> cooldowns = new HashMap<>();

    /**
     * Search matches only on the world's name.
     */
    public BasicSearch<CustomWorld> getSearch(){
        return new BasicSearch<CustomWorld>() {
            @Override
            public String[] getSearchableText(CustomWorld world) {
                return new String[]{
                        world.getName()
                };
            }
        };
    }
}
