package it.dado997.WorldMania.Storage;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.BootStrap;

/**
 * An object kept by a Storage under its key. Until it is mounted, sync and destroy do nothing.
 */
public abstract class Storable {
    private Storage<?> storage;

    public abstract String getKey();

    public abstract void setKey(String key);

    public abstract JsonObject getState();

    public abstract void setState(JsonObject state);

    public void onMount(BootStrap bootStrap) {
    }

    void mount(Storage<?> storage, BootStrap bootStrap) {
        this.storage = storage;
        onMount(bootStrap);
    }

    public void sync() {
        if (storage != null)
            storage.save(this);
    }

    public void destroy() {
        if (storage != null)
            storage.destroy(this);
    }
}
