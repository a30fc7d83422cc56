/*
 * Mutable world-creation settings that start at a normal environment and world type, with
 * structures on, no custom generator and a random seed; setters change single values, and
 * toEnvironmentalSettings copies the current values into an EnvironmentalSettings in one call.
 */
package it.dado997.WorldMania.Objects;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.WorldType;

/**
 * Editable settings for a world about to be created. Starts as a normal world with structures, the
 * built-in generator and a random seed.
 */
public class EnvironmentalOptions {
    private World.Environment environment = World.Environment.NORMAL;
    private WorldType worldType = WorldType.NORMAL;
    private boolean generateStructures = true;
    private String generator;
    /**
     * A fresh Random per object picks the seed at construction; setSeed replaces it.
     */
    private long seed = new Random().nextLong();

    public World.Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(World.Environment environment) {
        this.environment = environment;
    }

    public WorldType getWorldType() {
        return worldType;
    }

    public void setWorldType(WorldType worldType) {
        this.worldType = worldType;
    }

    public boolean isGenerateStructures() {
        return generateStructures;
    }

    public void setGenerateStructures(boolean generateStructures) {
        this.generateStructures = generateStructures;
    }

    // False means the built-in generator
    public boolean hasGenerator() {
        return generator != null;
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public long getSeed() {
        return seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    /**
     * Takes the values as they are at this call; later setter calls do not reach settings already
     * returned, since the fields are passed as values.
     */
    public EnvironmentalSettings toEnvironmentalSettings() {
        return new EnvironmentalSettings(environment, worldType, generateStructures, generator, seed);
    }
}
