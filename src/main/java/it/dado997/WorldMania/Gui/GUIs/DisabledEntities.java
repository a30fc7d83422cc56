/*
 * Lets a player pick which living entity types are disabled in a world, showing one glass button
 * per type across pages of 36 with search, back and kill-all buttons. construct(Model) filters the
 * types from getObjects by the search term, pages them, and places the navigation buttons in the
 * bottom rows. Each type button toggles that type in the world's entity list. The page index and
 * search term are fields, so they persist while the same menu object is redrawn, and the kill-all
 * button removes the world's existing entities of every type in the list.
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

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class DisabledEntities extends GUI {
    public WorldMania plugin;
    public CustomWorld world;
    private int page;
    /**
     * Null while no search is active.
     */
    private String searchTerm;

    public DisabledEntities(Player p, WorldMania plugin, CustomWorld world) {
        super(p, plugin);
        this.plugin = plugin;
        this.world = world;
        page = 0;
        searchTerm = null;
    }

    @Override
    protected void construct(Model m) {
        m.setTitle("Disabled entities");
        m.setSlots(54);
        BasicSearch<EntityType> search = getSearch();
        // Keeps a type when no term is set or when its name contains the term, ignoring case; a
        // null name never matches an active term.
        List<EntityType> objects = Arrays.stream(getObjects())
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
        // Clamped so subList stays valid after a search shortens the list: with 40 matches, page 1
        // starts at 36 and shows 4 types.
        int start = Math.min(objects.size(), page * 36);
        List<EntityType> list = objects.subList(start, Math.min(objects.size(), start + 36));
        int slot = 1;
        for (EntityType obj : list) {
            m.button(b -> construct(b, obj), slot);
            slot++;
        }

        // Pages needed, rounded up: 40 types give 2 pages, so the next arrow shows on page 0 only.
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
                    // Both closing the prompt and answering it reopen this menu; an answer sets
                    // the term and goes back to page 0.
                    b.action(a -> new UserInput(p, plugin, T.GUI_SEARCH, T.GUI_SEARCH_LORE, "") {
                        @Override
                        public void onClose(Player player) {
                            DisabledEntities.this.reopen();
                        }

                        @Override
                        public boolean onResult(String result) {
                            searchTerm = result;
                            page = 0;
                            DisabledEntities.this.reopen();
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
                    // Leaving search mode shows the full list again from page 0.
                    b.action(a -> {
                        searchTerm = null;
                        page = 0;
                    });
                }, 47);
            }
        }

        m.button(50, this::backButton);
        // The kill-all button sits in slot 53, next to the next-page arrow at 54.
        m.button(53, this::killAllButton);
    }

    public void backButton(Button b) {
        b.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        // Goes back to the WorldView of the same world.
        b.action(a -> new WorldView(p, plugin, world));
    }

    // Removes every entity in the world whose type is currently disabled
    public void killAllButton(Button b) {
        b.material(XMaterial.REDSTONE)
                .name(T.GUI_KILLALL.toString())
                .lore(T.GUI_KILLALL_LORE.toString());
        b.action(a -> {
            // Each disabled type scans every entity of the Bukkit world, so the work grows with
            // the number of types times the number of entities.
            for (EntityType type : world.getEntityList().root()) {
                for (Entity entity : world.getBukkitWorld().getEntities()) {
                    if (entity.getType() == type) {
                        entity.remove();
                    }
                }
            }
        });
    }

    /**
     * Types in the entity list are the disabled ones, so the lore offers to allow a listed type
     * and to disallow an unlisted one, and the click toggles membership to match.
     */
    public void construct(Button b, EntityType object) {
        b.material(XMaterial.GLASS)
                .name(object.getName())
                .lore(world.getEntityList().contains(object) ? T.GUI_CLICK_TO_ALLOW.toString() : T.GUI_CLICK_TO_DISALLOW.toString());
        b.action(a -> {
            if (world.getEntityList().contains(object)) {
                world.removeDisabledEntity(object);
            } else {
                world.addDisabledEntity(object);
            }
        });
    }

    /**
     * Searches on the type's name alone.
     */
    public BasicSearch<EntityType> getSearch() {
        return new BasicSearch<EntityType>() {
            @Override
            public String[] getSearchableText(EntityType object) {
                return new String[]{object.getName()};
            }
        };
    }

    /**
     * Only types for which isAlive is true are offered, in the order EntityType declares them.
     */
    public EntityType[] getObjects() {
        return Arrays.stream(EntityType.values()).filter(EntityType::isAlive).toArray(EntityType[]::new);
    }
}
