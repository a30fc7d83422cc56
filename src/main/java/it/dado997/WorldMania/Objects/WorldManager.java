package it.dado997.WorldMania.Objects;

import it.dado997.WorldMania.Storage.Storages.CustomWorldCreator;
import it.dado997.WorldMania.WorldMania;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;

/**
 * Creates, loads, unloads, deletes, clones and regenerates worlds, keeping the stored entries in
 * step. A world's folder is its name under the world container.
 */
public class WorldManager {

    private final WorldMania plugin;

    public WorldManager(WorldMania plugin) {
        this.plugin = plugin;
    }

    /**
     * The entry is stored before the world loads, so the load event finds it and applies its
     * settings.
     */
    public void createWorld(String name, EnvironmentalOptions options) {
        CustomWorldCreator creator = plugin.storeWorld(name);
        creator.setEnvironmentalSettings(options.toEnvironmentalSettings());
        creator.createWorld();
        Bukkit.createWorld(creator(name, creator.getEnvironmentalSettings()));
    }

    // An entry without environment data loads its folder as it is; the load event fills them in
    public void loadWorld(String name, CustomWorld world) {
        Bukkit.createWorld(world.hasEnvironmentalSettings() ? creator(name, world.getEnvironmentalSettings()) : new WorldCreator(name));
        world.setLoadOnStartup(true);
    }

    // Saved first; a restart leaves it unloaded too
    public void unloadWorld(CustomWorld world) {
        Bukkit.unloadWorld(world.getBukkitWorld(), true);
        world.setLoadOnStartup(false);
    }

    public void deleteWorld(CustomWorld world) {
        if (unloadAndRemoveFolder(world)) {
            world.remove();
        }
    }

    /**
     * Copies the folder without the files that tie it to the old world, then stores and loads the
     * copy with the old world's settings.
     */
    public void cloneWorld(String oldName, String newName) {
        CustomWorld old = plugin.getWorlds().find(oldName);
        if (old.isLoaded()) {
            old.getBukkitWorld().save();
        }
        try {
            FileUtils.copyDirectory(new File(Bukkit.getWorldContainer(), old.getName()), new File(Bukkit.getWorldContainer(), newName),
                    file -> !file.getName().equals("uid.dat") && !file.getName().equals("session.lock"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CustomWorld copy = plugin.storeWorld(newName).createWorld();
        copy.setState(old.getState());
        copy.sync();
        loadWorld(newName, copy);
    }

    // A new world from the stored settings, seed included, in place of the old folder
    public void regenWorld(CustomWorld world) {
        if (unloadAndRemoveFolder(world)) {
            loadWorld(world.getName(), world);
        }
    }

    // False when the server keeps the world loaded (its main world): folder and entry then stay
    private boolean unloadAndRemoveFolder(CustomWorld world) {
        unloadWorld(world);
        if (world.isLoaded()) {
            return false;
        }
        FileUtils.deleteQuietly(new File(Bukkit.getWorldContainer(), world.getName()));
        return true;
    }

    private WorldCreator creator(String name, EnvironmentalSettings settings) {
        return new WorldCreator(name)
                .environment(settings.getEnvironment())
                .type(settings.getWorldType())
                .generator(settings.getGenerator())
                .generateStructures(settings.isGenerateStructures())
                .seed(settings.getSeed());
    }
}
