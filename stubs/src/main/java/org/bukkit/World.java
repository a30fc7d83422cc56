// Stand-in: org.bukkit.World, a folder under the world container with a level.properties file.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final File folder;
    private final List<Entity> entities = new ArrayList<>();
    private Environment environment;
    private WorldType type;
    private long seed;
    private boolean structures;
    private String generator;
    private Difficulty difficulty = Difficulty.EASY;
    private long time;
    private int weatherDuration = 12000, thunderDuration = 12000;
    private boolean storm, thundering;

    /** Stand-in: reads the folder's level.properties when there is one, else takes the creator's settings and writes it. */
    public World(File folder, WorldCreator creator) {
        this.name = creator.name();
        this.folder = folder;
        File file = new File(folder, "level.properties");
        if (file.isFile()) {
            Properties p = new Properties();
            try (FileReader r = new FileReader(file)) {
                p.load(r);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            environment = Environment.valueOf(p.getProperty("environment"));
            type = WorldType.valueOf(p.getProperty("type"));
            seed = Long.parseLong(p.getProperty("seed"));
            structures = Boolean.parseBoolean(p.getProperty("structures"));
            generator = p.getProperty("generator");
            difficulty = Difficulty.valueOf(p.getProperty("difficulty"));
        } else {
            environment = creator.environment();
            type = creator.type();
            seed = creator.seed();
            structures = creator.generateStructures();
            generator = creator.generator();
            save();
        }
    }

    public String getName() { return name; }
    public File getWorldFolder() { return folder; }
    public Environment getEnvironment() { return environment; }
    public WorldType getWorldType() { return type; }
    public long getSeed() { return seed; }
    public boolean canGenerateStructures() { return structures; }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getWeatherDuration() { return weatherDuration; }
    public void setWeatherDuration(int d) { weatherDuration = d; }
    public boolean hasStorm() { return storm; }
    public boolean isThundering() { return thundering; }
    public int getThunderDuration() { return thunderDuration; }
    public void setThunderDuration(int d) { thunderDuration = d; }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) if (p.getWorld() == this) list.add(p);
        return list;
    }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>(getPlayers());
        list.addAll(entities);
        return list;
    }

    /** Stand-in for terrain: flat ground at one height per environment. */
    public int getHighestBlockYAt(int x, int z) {
        return environment == Environment.NETHER ? 32 : environment == Environment.THE_END ? 48 : 64;
    }

    /**
     * Always (0.5, ground + 1, 0.5), for example y 65 in a NORMAL world; Bukkit returns the spawn
     * point stored for the world, which can be moved.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, getHighestBlockYAt(0, 0) + 1, 0.5); }

    /**
     * Writes only the settings file, so time, weather and entities start afresh when the world is
     * read again; Bukkit saves the world's whole state.
     */
    public void save() {
        Properties p = new Properties();
        p.setProperty("environment", environment.name());
        p.setProperty("type", type.name());
        p.setProperty("seed", Long.toString(seed));
        p.setProperty("structures", Boolean.toString(structures));
        if (generator != null) p.setProperty("generator", generator);
        p.setProperty("difficulty", difficulty.name());
        folder.mkdirs();
        try (FileWriter w = new FileWriter(new File(folder, "level.properties"))) {
            p.store(w, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stand-in: adds a spawned entity. */
    public void addEntity(Entity e) { entities.add(e); }

    /** Stand-in: removes an entity. */
    public void removeEntity(Entity e) { entities.remove(e); }

    /** Stand-in: one server tick of time and weather. */
    public void tick() {
        time = (time + 1) % 24000;
        if (--weatherDuration <= 0) { storm = !storm; weatherDuration = 12000; }
        if (--thunderDuration <= 0) { thundering = !thundering; thunderDuration = 12000; }
    }
}
