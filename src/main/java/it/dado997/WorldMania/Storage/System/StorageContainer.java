/*
 * Key-value backend that SystemStorage reads and writes, looked up by StorageType.
 */
package it.dado997.WorldMania.Storage.System;

import java.util.Set;

public abstract class StorageContainer {

    public abstract Object get(String key);

    public abstract void set(String key, Object value);

    public abstract Set<String> getKeys();
}
