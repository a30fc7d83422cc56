/*
 * Paged, searchable picker over the supported materials, left abstract so that each subclass
 * decides in choose() what a pick means. construct(Model) filters getObjects() by the current
 * search term, cuts out one page of 36 and lays those materials out from slot 1. It then adds
 * previous, next and search controls at fixed slots in the bottom row. The page index and the
 * search term are the only mutable state: the navigation buttons change them, and the search
 * prompt reopens the screen so that the next build shows the new list.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.BasicSearch;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public abstract class MaterialsGUI extends GUI {

    public WorldMania plugin;

    /**
     * Zero-based page index. Every change to the search resets it to 0.
     */
    private int page;
    /**
     * Current filter text, or null when no search is active and every object is shown.
     */
    private String searchTerm;
    private XMaterial[] materials;

    public MaterialsGUI(Player p, WorldMania plugin) {
        super(p, plugin);
        this.plugin = plugin;
        this.page = 0;
        this.searchTerm = null;

        this.materials = XMaterial.itemsSupported();
    }


    @Override
    protected void construct(Model model) {
        model.setTitle("Material selection");
        model.setSlots(54);

        BasicSearch<XMaterial> search = getSearch();

        // An object passes if there is no search, no term, or any non-null searchable line that
        // contains the term. Both sides are lowercased before comparing, so a term of "OAK"
        // matches a name containing "oak".
        List<XMaterial> items = Arrays.stream(getObjects()).filter((i) -> {
            if (search == null) {
                return true;
            }

            if (this.searchTerm == null) {
                return true;
            }

            String[] text = search.getSearchableText(i);

            for (String line : text) {
                if (line == null) {
                    continue;
                }
                if (line.toLowerCase().contains(this.searchTerm.toLowerCase())) {
                    return true;
                }
            }

            return false;
        }).collect(Collectors.toList());

        // Page window of 36: with 80 matches, page 2 gives start 72 and end min(80, 108) = 80, so
        // 8 buttons. If the page index is past the end, start is clamped to the list size, which
        // gives an empty page instead of an exception.
        int start = 36 * (this.page);
        start = Math.min(items.size(), start);
        int end = Math.min(items.size(), start + 36);

        List<XMaterial> list = items.subList(start, end);

        // Material buttons take slots 1 to 36, the top four rows of the 54-slot screen. The bottom
        // row holds the controls.
        int slot = 1;
        for (XMaterial m : list) {
            model.button((b) -> {
                this.construct(b, m);
            }, slot);

            slot++;
        }

        // Page count: 80 matches give ceil(2.22) = 3, and zero matches give 0, so no next button
        // appears.
        int maxPage = (int) Math.round(Math.ceil(items.size() / 36.0));

        if (this.page != 0) {
            model.button((b) -> {
                b.material(XMaterial.ARROW)
                        .name(Animation.wave(T.GUI_PREVIOUS.toString(), Colors.Aquamarine, Colors.AntiqueWhite))
                        .lore(T.GUI_PREVIOUS_LORE.toString());
                b.action((action) -> {
                    this.page--;

                    if (this.page < 0) {
                        this.page = 0;
                    }
                });
            }, 46);
        }

        // Next only shows while a later page exists, so page stays below maxPage.
        if ((this.page + 1) < maxPage) {
            model.button((b) -> {
                b.material(XMaterial.ARROW)
                        .name(Animation.wave(T.GUI_NEXT.toString(), Colors.Aquamarine, Colors.AntiqueWhite))
                        .lore(T.GUI_NEXT_LORE.toString());
                b.action((action) -> this.page++);
            }, 54);
        }

        // When a search exists, slot 47 toggles. It opens a text prompt when no term is set and
        // clears the term when one is.
        if (search != null) {
            if (this.searchTerm == null) {
                model.button((b) -> {
                    b.material(search.getIcon())
                            .name(Animation.wave(search.getTitle(), Colors.Aquamarine, Colors.AntiqueWhite))
                            .lore("§7" + search.getAction());
                    b.action((action) -> {
                        new UserInput(p, this.plugin, T.GUI_SEARCH, T.GUI_SEARCH_LORE, "") {
                            @Override
                            public void onClose(Player p) {
                                // Closing the prompt reopens this screen with the page and term
                                // unchanged.
                                MaterialsGUI.this.reopen();
                            }

                            @Override
                            public boolean onResult(String result) {
                                // The term is stored and the page reset to 0 before reopening, so
                                // the rebuilt view starts at the first match.
                                MaterialsGUI.this.searchTerm = result;
                                MaterialsGUI.this.page = 0;

                                MaterialsGUI.this.reopen();
                                return true;
                            }
                        };

                    });

                }, 47);
            } else {
                model.button((b) -> {
                    b.material(XMaterial.REDSTONE_BLOCK)
                            .name(Animation.wave(search.getTitle(), Colors.MediumVioletRed, Colors.WhiteSmoke))
                            .lore(T.CLOSE_SEARCH.toString());
                    b.action((action) -> {
                        this.searchTerm = null;
                        this.page = 0;
                    });
                }, 47);
            }
        }


    }

    /**
     * Each shown material becomes a button whose click passes the viewing player and that material
     * to choose().
     */
    public void construct(Button b, XMaterial material) {
        b.material(material)
                .name(Animation.wave(material.getHumanName(), Colors.GreenYellow, Colors.AntiqueWhite))
                .lore(T.GUI_CLICK_TO_CHOOSE.toString());
        b.action((action) -> {
            choose(this.p, material);
        });
    }

    /**
     * Function that is called when the button is pressed.
     * @param player The player
     * @param material The selected material
     */
    public abstract void choose(Player player, XMaterial material);

    /**
     * Creates the search bar
     * @return The search
     */
    public BasicSearch<XMaterial> getSearch() {
        // The default search matches on the human-readable name only. An override that returns
        // null removes both the filtering and the search button.
        return new BasicSearch<XMaterial>() {
            @Override
            public String[] getSearchableText(XMaterial object) {
                return new String[]{object.getHumanName()};
            }
        };
    }

    /**
     * The objects that we will use to fill the menu.
     * @return An array of objects
     */
    public XMaterial[] getObjects() {
        return this.materials;
    }

}
