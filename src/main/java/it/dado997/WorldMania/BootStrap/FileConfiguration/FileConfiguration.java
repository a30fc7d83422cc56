/*
 * Keeps a YAML file's top-level entries in an insertion-ordered map. The constructor loads them
 * once, get and set touch only the map, and nothing reaches the disk until save writes the whole
 * map back in block style. Read and write errors surface as UncheckedIOException.
 */
package it.dado997.WorldMania.BootStrap.FileConfiguration;

import it.dado997.WorldMania.BootStrap.BootStrap;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file of top-level keys, read when built and written by save().
 */
public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(BootStrap bootStrap, File file) {
        this.file = file;
        // A missing file leaves the map empty, and the first save then creates the file.
        if (!file.exists())
            return;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> loaded = new Yaml().load(reader);
            // An empty file loads as null, which putAll would not accept.
            if (loaded != null)
                values.putAll(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The deep flag is ignored because only top-level keys are held. The returned set is the map's
     * live key view.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            // Creates any missing parent folders so that the first write into a new plug-in folder
            // succeeds.
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml(options).dump(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
