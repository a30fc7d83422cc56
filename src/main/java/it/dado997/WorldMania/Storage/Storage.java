/*
 * Loads every stored entry of one model into live objects when built, then keeps them in step:
 * create writes and mounts a new object, a mounted object's sync or destroy comes back here to
 * write or delete its entry, and syncFromDatabase rereads one key. Each write or delete is
 * reported to the syncing agent with its key; subclasses react through the empty on- hooks.
 */
package it.dado997.WorldMania.Storage;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Storage.Serializable.Deserializer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the live objects of one model and writes their changes through a StorageImplementation.
 * Every stored entry is read when the storage is built.
 */
public abstract class Storage<S extends Storable> {
    private final BootStrap bootStrap;
    private final String storageName;
    private final Class<? extends Storable> storableClass;
    private final StorageImplementation implementation;
    /**
     * Copy-on-write, so iterating the list never fails while another call adds or removes.
     */
    private final List<S> storables = new CopyOnWriteArrayList<>();

    // queryApiMode is accepted for the callers' sake; nothing depends on it.
    public Storage(BootStrap bootStrap, String storageName, Class<? extends Storable> storableClass, Class<? extends StorageImplementation> implementationClass, boolean queryApiMode) {
        this.bootStrap = bootStrap;
        this.storageName = storageName;
        this.storableClass = storableClass;
        try {
            // Every implementation needs a public (BootStrap, String) constructor; without one the
            // storage cannot be built.
            this.implementation = implementationClass.getConstructor(BootStrap.class, String.class).newInstance(bootStrap, storageName);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        implementation.readAll().forEach((key, state) -> storables.add(load(key, state)));
        bootStrap.getSyncingAgent().register(this);
    }

    @SuppressWarnings("unchecked")
    private S load(String key, JsonObject state) {
        // The stored class gets its key and state set after construction, so its constructor
        // arguments may be dummy values.
        S storable = (S) Deserializer.newInstance(storableClass);
        storable.setKey(key);
        storable.setState(state);
        mount(storable);
        return storable;
    }

    private void mount(S storable) {
        storable.mount(this, bootStrap);
        onMount(storable);
    }

    private void write(Storable storable) {
        implementation.write(storable.getKey(), storable.getState());
        // The agent is told after the implementation has written, with the key that changed.
        bootStrap.getSyncingAgent().notifyNewDataChanges(this, storable.getKey());
    }

    @SuppressWarnings("unchecked")
    void save(Storable storable) {
        write(storable);
        onChange((S) storable);
    }

    @SuppressWarnings("unchecked")
    void destroy(Storable storable) {
        implementation.delete(storable.getKey());
        storables.remove(storable);
        bootStrap.getSyncingAgent().notifyNewDataChanges(this, storable.getKey());
        onDestroy((S) storable);
    }

    /**
     * A read-only view of the live objects.
     */
    public List<S> get() {
        return Collections.unmodifiableList(storables);
    }

    public S create(S storable) {
        // Written before mounting and adding, so a failed write throws before the object becomes
        // live.
        write(storable);
        mount(storable);
        storables.add(storable);
        onCreation(storable);
        return storable;
    }

    public String getModelName() {
        return storageName;
    }

    /**
     * Reads one key again: the live object takes the stored state, a new entry is added and a
     * deleted one is dropped.
     */
    public void syncFromDatabase(String key) {
        JsonObject state = implementation.read(key);
        S live = storables.stream().filter(s -> key.equals(s.getKey())).findFirst().orElse(null);
        if (state == null) {
            // A key that vanished from storage drops the live object without calling onDestroy.
            if (live != null)
                storables.remove(live);
        } else if (live != null) {
            // An existing object is updated in place, so references held elsewhere see the new
            // state.
            live.setState(state);
        } else {
            storables.add(load(key, state));
        }
        // Runs for every reread key, even when nothing changed.
        onDataSynchronization();
    }

    public void onMount(S storable) {}

    public void onCreation(S storable) {}

    public void onDestroy(S storable) {}

    public void onChange(S storable) {}

    public void onDataSynchronization() {}
}
