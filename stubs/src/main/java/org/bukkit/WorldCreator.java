// Stand-in: org.bukkit.WorldCreator, the settings a world is made from.
package org.bukkit;

public class WorldCreator {
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;
    private WorldType type = WorldType.NORMAL;
    private String generator;
    private boolean structures = true;
    private long seed = new java.util.Random().nextLong();

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }
    public WorldCreator environment(World.Environment env) { environment = env; return this; }
    public World.Environment environment() { return environment; }
    public WorldCreator type(WorldType t) { type = t; return this; }
    public WorldType type() { return type; }
    /**
     * Keeps the name as a plain string, where Bukkit resolves it to a plugin's ChunkGenerator and
     * generator() returns that generator.
     */
    public WorldCreator generator(String g) { generator = g; return this; }
    public String generator() { return generator; }
    public WorldCreator generateStructures(boolean s) { structures = s; return this; }
    public boolean generateStructures() { return structures; }
    public WorldCreator seed(long s) { seed = s; return this; }
    public long seed() { return seed; }
}
