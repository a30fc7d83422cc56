/*
 * Flat-file container backed by Config.dat in the plugin folder, read and written through the
 * plugin's FileConfiguration.
 */
package it.dado997.WorldMania.Storage.System;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.BootStrap.FileConfiguration.FileConfiguration;

import java.io.File;
import java.util.Set;

public class LocalStorageContainer extends StorageContainer {

    private FileConfiguration cfg;

    public LocalStorageContainer(BootStrap bootStrap) {
        cfg = new FileConfiguration(bootStrap, new File(bootStrap.getPluginFolder().getAbsolutePath() + "/Config.dat"));
    }

    @Override
    public Object get(String key) {
        return cfg.get(key);
    }

    @Override
    public void set(String key, Object value) {
        this.cfg.set(key, value);
        // Saves after every write, so each set call triggers its own save and many sets mean many
        // saves.
        cfg.save();
    }

    @Override
    public Set<String> getKeys() {
        return cfg.getKeys(false);
    }
}
