/*
 * Routes setting reads and writes to backend containers by Mode: LOCAL uses the FLATFILE
 * container, GLOBAL uses the MYSQL one, and the two PREFERRED modes try one backend and fall back
 * to the other. The constructor registers only a FLATFILE container. As a result, MYSQL reads
 * return null, MYSQL writes report false, and both preferred modes end up on the flat file.
 */
package it.dado997.WorldMania.Storage.System;

import it.dado997.WorldMania.BootStrap.BootStrap;

import java.util.HashMap;

public class SystemStorage {

    private HashMap<StorageType, StorageContainer> containers;

    public SystemStorage(BootStrap bootStrap) {
        containers = new HashMap<>();
        containers.put(StorageType.FLATFILE, new LocalStorageContainer(bootStrap));
    }

    public SystemField newField(String key, Object value, Mode mode) {
        return new SystemField(this, key, value, mode);
    }

    public void addDefault(String key, Object value, Mode mode) {
        // Without a container for this mode, contains is false and set has nowhere to write.
        if (!contains(key, mode))
            set(key, value, mode);
    }

    /**
     * LOCAL has no case of its own and falls through to the flat-file read after the switch.
     */
    public Result get(String key, Mode mode) {
        switch (mode) {
            case GLOBAL:
                return getValue(key, StorageType.MYSQL);

            // Falls back only when the first lookup returns null, which means no container exists;
            // a Result that wraps a null value is returned as is. Example: MYSQL is absent, so the
            // GLOBAL read returns null and the LOCAL read of Config.dat is used.
            case GLOBAL_PREFERRED: {
                Result value = get(key, Mode.GLOBAL);
                return value != null ? value : get(key, Mode.LOCAL);
            }

            case LOCAL_PREFERRED: {
                Result value = get(key, Mode.LOCAL);
                return value != null ? value : get(key, Mode.GLOBAL);
            }
        }
        return getValue(key, StorageType.FLATFILE);
    }

    public boolean contains(String key, Mode mode) {
        Result value = get(key, mode);
        // A Result counts as absent both when its value is null and when Result.isNull reports a
        // nested section.
        return value != null && !value.isNull();
    }

    public void set(String key, Object value, Mode mode) {
        switch (mode) {
            case LOCAL:
                setValue(key, value, StorageType.FLATFILE);
                break;

            case GLOBAL:
                setValue(key, value, StorageType.MYSQL);
                break;

            case LOCAL_PREFERRED:
                // The fallback write runs only when no FLATFILE container exists, so with the
                // constructor's map the MYSQL branch is not reached.
                if (!setValue(key, value, StorageType.FLATFILE))
                    setValue(key, value, StorageType.MYSQL);
                break;

            case GLOBAL_PREFERRED:
                if (!setValue(key, value, StorageType.MYSQL))
                    setValue(key, value, StorageType.FLATFILE);
                break;
        }
    }

    /**
     * Returns null when no container is registered for the type, as opposed to a Result that wraps
     * null.
     */
    private Result getValue(String key, StorageType type) {
        StorageContainer storageContainer = containers.get(type);
        return storageContainer != null ? new Result(storageContainer.get(key)) : null;
    }

    /**
     * Reports only whether a container exists; it returns true even if the write itself achieves
     * nothing.
     */
    private boolean setValue(String key, Object value, StorageType type) {
        StorageContainer storageContainer = containers.get(type);
        if (storageContainer != null) {
            storageContainer.set(key, value);
            return true;
        } else
            return false;
    }
}
