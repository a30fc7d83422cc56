/*
 * Gives the Bukkit side its shared pieces: one Scheduler tied to this plug-in and created with the
 * instance, the version from plugin.yml, and the data folder as the storage folder. Subclasses
 * supply the syncing agent and the MySQL manager.
 */
package it.dado997.WorldMania.BootStrap;

import it.dado997.WorldMania.BootStrap.Scheduler.Scheduler;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Bukkit side of the plug-in.
 */
public abstract class SpigotBootStrap extends JavaPlugin implements BootStrap {

    private final Scheduler scheduler = new Scheduler(this);

    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * The version in plugin.yml.
     */
    public String getVersion() {
        return getDescription().getVersion();
    }

    @Override
    public File getPluginFolder() {
        return getDataFolder();
    }
}
