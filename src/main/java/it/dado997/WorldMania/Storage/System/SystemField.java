/*
 * One setting bound to a fixed key and Mode in a SystemStorage, with get and set passing straight
 * through.
 */
package it.dado997.WorldMania.Storage.System;

public class SystemField {
    private SystemStorage storage;
    private Object defaultValue;
    private String key;
    private Mode mode;

    public SystemField(SystemStorage storage, String key, Object defaultValue, Mode mode) {
        this.storage = storage;
        this.defaultValue = defaultValue;
        this.key = key;
        this.mode = mode;
        // Registers the default, which is written only when the key has no value yet under this
        // mode.
        storage.addDefault(key, defaultValue, mode);
    }

    public Result get() {
        return storage.get(key, mode);
    }

    public void set(Object value) {
        storage.set(key, value, mode);
    }
}
