package it.dado997.WorldMania.Storage;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.BootStrap;

import java.util.Map;

/**
 * Where the states of one storage live, each under its key. Subclasses keep the
 * (BootStrap, String) constructor, Storage builds them through it.
 */
public abstract class StorageImplementation {
    protected final BootStrap bootStrap;
    protected final String storageName;

    public StorageImplementation(BootStrap bootStrap, String storageName) {
        this.bootStrap = bootStrap;
        this.storageName = storageName;
    }

    public abstract Map<String, JsonObject> readAll();

    /**
     * Null when the key is not stored.
     */
    public abstract JsonObject read(String key);

    public abstract void write(String key, JsonObject state);

    public abstract void delete(String key);
}
