/*
 * Collects the settings for a new world, starting from fixed defaults, and turns them into a
 * CustomWorld handed to the owning WorldStorage. Callers get one from WorldStorage.newWorld, may
 * change the difficulty or environmental settings, then call createWorld, whose result is whatever
 * the storage's create returns.
 */
package it.dado997.WorldMania.Storage.Storages;

import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Objects.EnvironmentalOptions;
import it.dado997.WorldMania.Objects.EnvironmentalSettings;

import org.bukkit.Difficulty;

public class CustomWorldCreator {

    private final WorldStorage storage;
    private final String name;

    private Difficulty difficulty = Difficulty.EASY;
    /**
     * Stored on the world as the enum constant's name, through icon.name() in createWorld.
     */
    private XMaterial icon = XMaterial.YELLOW_STAINED_GLASS_PANE;
    private boolean weatherLock = false;
    private boolean timeLock = false;
    private boolean loadOnStartup = true;
    /**
     * Built once per creator from a fresh EnvironmentalOptions.
     */
    private EnvironmentalSettings environmentalSettings = new EnvironmentalOptions().toEnvironmentalSettings();

    public CustomWorldCreator(WorldStorage storage, String name) {
        this.storage = storage;
        this.name = name;
    }

    public WorldStorage getStorage() {
        return storage;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so calls can be chained; setEnvironmentalSettings returns nothing and cannot be
     * chained.
     */
    public CustomWorldCreator setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        return this;
    }

    public EnvironmentalSettings getEnvironmentalSettings() {
        return environmentalSettings;
    }

    public void setEnvironmentalSettings(EnvironmentalSettings environmentalSettings) {
        this.environmentalSettings = environmentalSettings;
    }

    public CustomWorld createWorld() {
        return storage.create(new CustomWorld(name, icon.name(), difficulty, weatherLock, timeLock, loadOnStartup, environmentalSettings));
    }
}
