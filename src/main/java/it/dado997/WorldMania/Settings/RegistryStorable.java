package it.dado997.WorldMania.Settings;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Storage.FlatFileImplementation;
import it.dado997.WorldMania.Storage.SimpleStorage;
import it.dado997.WorldMania.Storage.Storable;
import it.dado997.WorldMania.Storage.Storage;

/**
 * A single stored object whose key is its name. It is always kept in flat files, so it can hold
 * the MySQL settings themselves.
 */
public abstract class RegistryStorable extends Storable {
    private String key;

    public RegistryStorable(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored registry, or stores the defaults and returns them on first start.
     */
    public static <R extends RegistryStorable> R load(BootStrap bootStrap, R defaults) {
        Storage<R> storage = new SimpleStorage<>(bootStrap, defaults.getKey(), defaults.getClass(), FlatFileImplementation.class, false);
        return storage.get().stream().filter(r -> r.getKey().equals(defaults.getKey())).findFirst().orElseGet(() -> storage.create(defaults));
    }
}
