/*
 * Holds how a world is generated: environment, world type, structure generation, generator name
 * and seed. It can be taken from a loaded Bukkit world or read from and written to JSON.
 * CustomWorld stores it under "environmentalSettings" and rebuilds it through fromJsonObject,
 * which ignores the fields of the instance it is called on.
 */
package it.dado997.WorldMania.Objects;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.Storage.Serializable.JsonSerializable;

import org.bukkit.World;
import org.bukkit.WorldType;

public class EnvironmentalSettings implements JsonSerializable<EnvironmentalSettings>
{

    private World.Environment environment;
    private WorldType worldType;
    private boolean generateStructures;
    private String generator;
    private long seed;

    /**
     * The generator name is always null here, because it is not read from the world.
     */
    public static EnvironmentalSettings fromBukkitWorld(World world)
    {
        return new EnvironmentalSettings(world.getEnvironment(), world.getWorldType(), world.canGenerateStructures(), null, world.getSeed());
    }

    public EnvironmentalSettings(World.Environment environment, WorldType worldType, boolean generateStructures, String generator, long seed)
    {
        this.environment = environment;
        this.worldType = worldType;
        this.generateStructures = generateStructures;
        this.generator = generator;
        this.seed = seed;
    }

    public World.Environment getEnvironment()
    {
        return environment;
    }

    public WorldType getWorldType()
    {
        return worldType;
    }

    public boolean isGenerateStructures()
    {
        return generateStructures;
    }

    public String getGenerator()
    {
        return generator;
    }

    public long getSeed()
    {
        return seed;
    }

    @Override
    public JsonObject toJsonObject()
    {
        // A null generator is still written, as a JSON null, which fromJsonObject maps back to
        // null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("environment", environment.name());
        jsonObject.addProperty("worldType", worldType.name());
        jsonObject.addProperty("generateStructures", generateStructures);
        jsonObject.addProperty("generator", generator);
        jsonObject.addProperty("seed", seed);

        return jsonObject;
    }

    @Override
    public EnvironmentalSettings fromJsonObject(JsonObject object)
    {
        // environment, worldType and generateStructures are required, and unknown enum names throw
        // IllegalArgumentException. generator and seed may be absent or JSON null, giving null and
        // 0.
        return new EnvironmentalSettings(World.Environment.valueOf(object.get("environment").getAsString()),
                WorldType.valueOf(object.get("worldType").getAsString()),
                object.get("generateStructures").getAsBoolean(),
                object.has("generator") && ! object.get("generator").isJsonNull() ? object.get("generator").getAsString() : null,
                object.has("seed") && ! object.get("seed").isJsonNull() ? object.get("seed").getAsLong() : 0);
    }
}
