/*
 * Lets a player choose which other worlds are on one world's blacklist, with one inventory button
 * per world. construct(Model) takes every world except the edited one from getObjects, narrows the
 * list by the search term, and shows 36 per page. Previous, next, search and back buttons sit in
 * the bottom rows. Clicking a world button adds or removes its name through the CustomWorld. The
 * page index and search term are fields, so they persist across redraws of the same menu object.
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
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class BlackListWorlds extends GUI {
    public WorldMania plugin;
    private int page;
    /**
     * Null means no search is active; it is set from the chat input and cleared by the red search
     * button.
     */
    private String searchTerm;
    private CustomWorld customWorld;

    public BlackListWorlds(Player p, WorldMania plugin, CustomWorld customWorld) {
        super(p, plugin);
        this.plugin = plugin;
        this.customWorld = customWorld;
        page = 0;
        searchTerm = null;
    }

    @Override
    protected void construct(Model m) {
        m.setTitle("BlackList worlds");
        m.setSlots(54);
        BasicSearch<CustomWorld> search = getSearch();
        // Matching is a case-insensitive substring test on the world name, so a term of "nether"
        // keeps "world_nether"; with no term every world stays.
        List<CustomWorld> objects = Arrays.stream(getObjects())
                .filter(o -> {
                    if (search == null) {
                        return true;
                    }
                    if (searchTerm == null) {
                        return true;
                    }
                    for (String str : search.getSearchableText(o)) {
                        if (str != null && str.toLowerCase().contains(searchTerm.toLowerCase())) {
                            return true;
                        }
                    }
                    return false;
                })
                .collect(Collectors.toList());
        // Clamping start to the list size keeps subList valid when a search shrinks the list below
        // the current page: 80 worlds on page 2 give start 72 and 8 entries, while page 3 would
        // give start 80 and an empty page.
        int start = Math.min(objects.size(), page * 36);
        List<CustomWorld> list = objects.subList(start, Math.min(objects.size(), start + 36));
        // Entries fill slots 1 to 36 in order, leaving the last rows for the navigation buttons.
        int slot = 1;
        for (CustomWorld obj : list) {
            m.button(b -> construct(b, obj), slot);
            slot++;
        }

        // Number of pages, rounded up: 80 worlds give 3, and an empty list gives 0, so neither
        // arrow appears.
        int maxPage = (int) Math.round(Math.ceil(objects.size() / 36D));

        if (page != 0) {
            m.button(b -> {
                b.material(XMaterial.ARROW)
                        .name(Animation.wave(
                                T.GUI_PREVIOUS.toString(),
                                Colors.Aquamarine,
                                Colors.AntiqueWhite
                        ))
                        .lore(T.GUI_PREVIOUS_LORE.toString());
                b.action(a -> {
                    page--;
                    if (page < 0) {
                        page = 0;
                    }
                });
            }, 46);
        }

        // The next arrow appears only while a later page exists; with 3 pages it shows on pages 0
        // and 1.
        if (page + 1 < maxPage) {
            m.button(b -> {
                b.material(XMaterial.ARROW)
                        .name(Animation.wave(
                                T.GUI_NEXT.toString(),
                                Colors.Aquamarine,
                                Colors.AntiqueWhite
                        ))
                        .lore(T.GUI_NEXT_LORE.toString());
                b.action(a -> page++);
            }, 54);
        }
        if (search != null) {
            if (searchTerm == null) {
                m.button(b -> {
                    b.material(search.getIcon())
                            .name(Animation.wave(
                                    search.getTitle(),
                                    Colors.Aquamarine,
                                    Colors.AntiqueWhite
                            ))
                            .lore("§7" + search.getAction());
                    // The chat prompt reopens this menu whether the player answers or closes it;
                    // an answer also resets the page to 0 so the filtered list starts from its
                    // first entry.
                    b.action(a -> new UserInput(p, plugin, T.GUI_SEARCH, T.GUI_SEARCH_LORE, "") {
                        @Override
                        public void onClose(Player player) {
                            BlackListWorlds.this.reopen();
                        }

                        @Override
                        public boolean onResult(String result) {
                            searchTerm = result;
                            page = 0;
                            BlackListWorlds.this.reopen();
                            return true;
                        }
                    });
                }, 47);
            } else {
                m.button(b -> {
                    b.material(XMaterial.REDSTONE_BLOCK)
                            .name(Animation.wave(
                                    search.getTitle(),
                                    Colors.MediumVioletRed,
                                    Colors.WhiteSmoke
                            ))
                            .lore(T.CLOSE_SEARCH.toString());
                    b.action(a -> {
                        searchTerm = null;
                        page = 0;
                    });
                }, 47);
            }
        }

        m.button(50, this::backButton);
    }

    /**
     * Builds one world's button: both the lore and the click check the blacklist by world name, so
     * the click toggles membership and the lore names the opposite of the current state.
     */
    public void construct(Button b, CustomWorld object) {
        b.material(object.getIcon())
                .name(object.getName())
                .lore(customWorld.getBlackListWorlds().contains(object.getName()) ? T.GUI_CLICK_TO_REMOVE.toString() : T.GUI_CLICK_TO_ADD.toString());
        b.action(a -> {
            if (customWorld.getBlackListWorlds().contains(object.getName())) {
                customWorld.removeBlackListWorld(object.getName());
            } else {
                customWorld.addBlackListWorld(object.getName());
            }
        });
    }

    /**
     * The only searchable text is the world name.
     */
    public BasicSearch<CustomWorld> getSearch() {
        return new BasicSearch<CustomWorld>() {
            @Override
            public String[] getSearchableText(CustomWorld object) {
                return new String[]{object.getName()};
            }
        };
    }

    public void backButton(Button b) {
        b.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        // Returns to the WorldView of the world being edited.
        b.action(a -> new WorldView(p, plugin, customWorld));
    }

    // Every world except the one being edited
    public CustomWorld[] getObjects() {
        return plugin.getWorlds().stream().filter(e -> !e.equals(customWorld)).toArray(CustomWorld[]::new);
    }
}
