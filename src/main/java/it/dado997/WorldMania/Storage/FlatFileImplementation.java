/*
 * Stores each key's JSON state as a pretty-printed file in a folder named after the storage,
 * creating the folder on construction; readAll lists the folder's .json files and reads each by
 * key, read returns null for a missing file, write replaces the whole file and delete removes it.
 */
package it.dado997.WorldMania.Storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.dado997.WorldMania.BootStrap.BootStrap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * One JSON file per key: {@code <plugin folder>/<storage name>/<key>.json}.
 */
public class FlatFileImplementation extends StorageImplementation {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File folder;

    public FlatFileImplementation(BootStrap bootStrap, String storageName) {
        super(bootStrap, storageName);
        this.folder = new File(bootStrap.getPluginFolder(), storageName);
        folder.mkdirs();
    }

    @Override
    public Map<String, JsonObject> readAll() {
        // A TreeMap, so readAll returns keys in sorted order.
        Map<String, JsonObject> states = new TreeMap<>();
        for (File file : folder.listFiles((dir, name) -> name.endsWith(".json"))) {
            // Strips the five characters of ".json" to get the key, so "world.json" gives "world".
            String key = file.getName().substring(0, file.getName().length() - 5);
            states.put(key, read(key));
        }
        return states;
    }

    @Override
    public JsonObject read(String key) {
        File file = file(key);
        // Null marks a key that has no file; Storage.syncFromDatabase then drops the live object.
        if (!file.exists())
            return null;
        try {
            return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(String key, JsonObject state) {
        try {
            // Overwrites any previous file for the key.
            Files.writeString(file(key).toPath(), GSON.toJson(state));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void delete(String key) {
        file(key).delete();
    }

    private File file(String key) {
        return new File(folder, key + ".json");
    }
}
