/*
 * Storage of CustomWorld records under the name worlds, which hands out collection snapshots and
 * creators bound to itself.
 */
package it.dado997.WorldMania.Storage.Storages;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Storage.Storage;
import it.dado997.WorldMania.Storage.StorageImplementation;

import java.util.ArrayList;

public class WorldStorage extends Storage<CustomWorld> {
    public WorldStorage(BootStrap bootStrap, Class<? extends StorageImplementation> implementationClass) {
        super(bootStrap, "worlds", CustomWorld.class, implementationClass, true);
    }

    public WorldCollection getWorlds() {
        // Copies get() into a fresh list, so adding to or removing from the returned collection
        // leaves get()'s own list alone.
        return new WorldCollection(new ArrayList<>(get()));
    }

    public CustomWorldCreator newWorld(String name) {
        return new CustomWorldCreator(this, name);
    }
}
