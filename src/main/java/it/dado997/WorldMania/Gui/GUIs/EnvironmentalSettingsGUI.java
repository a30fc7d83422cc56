/*
 * Builds an EnvironmentalOptions through a menu of buttons for environment, world type, generator,
 * structures and seed, leaving the confirm button and what to do with the options to subclasses.
 * Each button reads the current option to draw itself and, on click, moves it to the next value
 * through next(), which cycles a list and wraps; the seed is typed in chat instead. The generator
 * choices are collected once in the constructor from the installed plugins, with "Minecraft" added
 * last to stand for no custom generator.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.EnvironmentalOptions;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class EnvironmentalSettingsGUI extends GUI {

    private WorldMania plugin;
    private EnvironmentalOptions options;
    /**
     * Names of plugins offering a custom generator, followed by "Minecraft", which maps to a null
     * generator in the options.
     */
    private List<String> generatorPlugins;

    public EnvironmentalSettingsGUI(Player p, WorldMania plugin) {
        super(p, plugin);
        this.plugin = plugin;
        options = new EnvironmentalOptions();
        // Plugins that provide a non-vanilla default world generator
        generatorPlugins = Arrays.stream(Bukkit.getPluginManager().getPlugins())
                .map(JavaPlugin.class::cast)
                .filter(plg -> {
                    ChunkGenerator gen = null;
                    try {
                        // Each plugin is asked for a generator for a world named "world"; a plugin
                        // whose call throws is treated as offering none.
                        gen = plg.getDefaultWorldGenerator("world", plg.getName());
                    } catch (Exception e) {
                        gen = null;
                    }
                    if (gen == null) {
                        return false;
                    }
                    String className = gen.getClass().getName();
                    // Generators whose class lives in the org.bukkit or net.minecraft packages
                    // count as built-in and are left out.
                    return !(
                            className.startsWith("org.bukkit")
                                    || className.startsWith("net.minecraft")
                    );
                })
                .map(JavaPlugin::getName)
                .collect(Collectors.toList());
        // Copied into an ArrayList so "Minecraft" can be appended, since Collectors.toList does
        // not promise a list that can grow.
        generatorPlugins = new ArrayList<>(generatorPlugins);
        generatorPlugins.add("Minecraft");
    }


    @Override
    protected void construct(Model m) {
        m.setTitle("EnvironmentalSettings GUI");
        m.setSlots(27);
        m.button(10, this::environmentButton);
        m.button(12, this::typeButton);
        m.button(14, this::generatorButton);
        m.button(16, this::generateStructures);
        m.button(18, this::seedButton);
        // Subclasses fill slot 27 with their own confirm button and read the result through
        // getOptions.
        m.button(27, this::confirmButton);
    }

    private void environmentButton(Button b) {
        World.Environment env = options.getEnvironment();

        if (env == World.Environment.NORMAL) {
            b.material(XMaterial.GRASS)
                    .name(Animation.wave(
                            T.GUI_ENVIRONMENT.toString(),
                            Colors.LawnGreen,
                            Colors.White
                    ))
                    .lore(env.name());
        } else if (env == World.Environment.NETHER) {
            b.material(XMaterial.NETHERRACK)
                    .name(Animation.wave(
                            T.GUI_ENVIRONMENT.toString(),
                            Colors.LawnGreen,
                            Colors.White
                    ))
                    .lore(env.name());
        } else {
            // THE_END, or an environment that only some API versions declare, such as CUSTOM.
            b.material(env == World.Environment.THE_END ? XMaterial.END_STONE : XMaterial.STONE)
                    .name(Animation.wave(
                            T.GUI_ENVIRONMENT.toString(),
                            Colors.LawnGreen,
                            Colors.White
                    ))
                    .lore(env.name());
        }

        b.action(a -> {
            // Environments cycle in their declaration order, wrapping from the last back to the
            // first.
            options.setEnvironment((World.Environment) next(
                    options.getEnvironment(),
                    Arrays.stream(World.Environment.values()).collect(Collectors.toList())
            ));
            // World types apply to the normal environment only, so a new other one resets the type.
            if (options.getEnvironment() != World.Environment.NORMAL) {
                options.setWorldType(WorldType.NORMAL);
            }
        });
    }

    private void typeButton(Button b) {
        WorldType type = options.getWorldType();
        b.material(XMaterial.STONE)
                .name(Animation.wave(
                        T.GUI_TYPE.toString(),
                        Colors.Blue,
                        Colors.White
                ))
                .lore(type.name());
        // World types cycle in declaration order through next, wrapping at the end.
        b.action(a -> options.setWorldType((WorldType) next(
                options.getWorldType(),
                Arrays.stream(WorldType.values()).collect(Collectors.toList())
        )));
    }

    private void generatorButton(Button b) {
        // An unset generator is shown and cycled as "Minecraft".
        String gen = options.hasGenerator() ? options.getGenerator() : "Minecraft";
        b
                .material(XMaterial.COMMAND_BLOCK)
                .name(Animation.wave(
                        T.GUI_GENERATOR.toString(),
                        Colors.YellowGreen,
                        Colors.White
                ))
                .lore(
                        "§7" + T.GUI_GENERATOR.toString() + ": §e" + gen,
                        ""
                );
        // Appends one line per choice after the blank lore line, with the current choice marked.
        b.item().appendLore(
                selectionVisualisation(
                        gen,
                        generatorPlugins
                )
        );
        b.action(a -> {
            // Cycling from "Minecraft", the last entry, wraps to the first plugin; with no
            // generator plugins the list is just "Minecraft", so the choice stays null.
            String selected = (String) next(gen, new ArrayList<>(generatorPlugins));
            options.setGenerator(selected.equals("Minecraft") ? null : selected);
        });
    }

    private void generateStructures(Button b) {
        b
                .material(XMaterial.OAK_LOG)
                .name(Animation.wave(
                        T.GUI_GENERATE_STRUCTURES.toString(),
                        Colors.Coral,
                        Colors.White
                ))
                .lore(String.valueOf(options.isGenerateStructures()));
        b.action(a -> options.setGenerateStructures(!options.isGenerateStructures()));
    }

    private void seedButton(Button b) {
        b
                .material(XMaterial.PAPER)
                .name(Animation.wave(
                        "Seed",
                        Colors.GoldenRod,
                        Colors.White
                ))
                .lore(String.valueOf(options.getSeed()));
        b.action(a -> new UserInput(p, plugin, "Seed", "Type in chat the seed") {
            @Override
            public void onClose(Player player) {
                EnvironmentalSettingsGUI.this.reopen();
            }

            @Override
            public boolean onResult(String result) {
                long seed;
                try {
                    // Numeric text such as "12345" becomes that seed; text outside the long range
                    // also falls through to the hash.
                    seed = Long.valueOf(result);
                } catch (NumberFormatException e) {
                    // Non-numeric seeds are hashed from their text
                    seed = result.hashCode();
                }
                options.setSeed(seed);
                EnvironmentalSettingsGUI.this.reopen();
                return true;
            }
        });
    }

    // Returns the element after current, wrapping around to the first
    private Object next(Object current, List<Object> availables) {
        // The lists are passed as List<Object>, built by type inference at each call. For [A, B,
        // Minecraft] with current Minecraft, x is 2 and x + 1 equals the size, so A is returned; a
        // current value not in the list gives x = -1 and also returns the first element.
        int x = availables.indexOf(current);
        return availables.get(x + 1 == availables.size() ? 0 : x + 1);
    }

    /**
     * Prefixes the selected entry with a green arrow and indents the others, giving one lore line
     * per entry in list order.
     */
    private String[] selectionVisualisation(String selected, Collection<String> list) {
        return list
                .stream()
                .map(a -> (a.equals(selected) ? "§a> §7" : "§7  ") + a)
                .toArray(String[]::new);
    }

    /**
     * Returns the live options object that the buttons change, not a copy.
     */
    public EnvironmentalOptions getOptions() {
        return options;
    }

    public abstract void confirmButton(Button b);
}
