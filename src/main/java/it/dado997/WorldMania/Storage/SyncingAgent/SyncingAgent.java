/*
 * Holds the registered Storage objects. executeLocalSynchronization asks each one whose model name
 * matches to re-sync the given key from the database. Subclasses decide how changes are announced,
 * and EmptyAgent announces nothing.
 */
package it.dado997.WorldMania.Storage.SyncingAgent;

import it.dado997.WorldMania.Storage.Storage;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncingAgent {
    private List<Storage> storages = new ArrayList<>();

    public void executeLocalSynchronization(String model, String dataKey) {
        storages.forEach(s -> {
            if (s.getModelName().equals(model))
                s.syncFromDatabase(dataKey);
        });
    }

    public void register(Storage storage) {
        // Duplicates are not filtered, so a storage registered twice is synced twice.
        this.storages.add(storage);
    }

    public abstract void notifyNewDataChanges(Storage storage, String key);

    public static class EmptyAgent extends SyncingAgent {
        @Override
        public void notifyNewDataChanges(Storage storage, String key) {
        }
    }
}
