/*
 * Keeps the stored settings of one world, keyed by its name, and applies some of them to the live
 * Bukkit world. Every setter except setName changes its field and then calls sync from Storable.
 * getState turns the fields into a JSON object, and setState reads one back, filling in defaults
 * for missing keys. The live world is looked up by name on each call, so it is null whenever that
 * world is not loaded. The entity set and the blacklist set are built in setState, or in getState
 * while still null, so a record made only by the constructor has neither until one of those runs.
 */
package it.dado997.WorldMania.Objects;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Storage.Serializable.Deserializer;
import it.dado997.WorldMania.Storage.Storable;
import it.dado997.WorldMania.Utils.Tools;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class CustomWorld extends Storable
{


    private String name;                 //The name of the World
    private String icon;                 //The icon of the World in the GUI
    private Difficulty difficulty;       //The difficulty of the World
    private boolean weatherLock;              //If the storm should not randomly start and end
    private boolean timeLock;                 //If the time of the day should not increase [ sky color and night time ]
    private boolean loadOnStartup;            //If the world should be loaded on startup
    /**
     * Kept as text; null means unset, which getCost reports as "0".
     */
    private String cost;                //The cost for joining the world
    private String gameMode;            //The gamemode that is active in the world
    private boolean pvp;                      //If players can damage each other
    private boolean hunger;                   //If players bar should decrease
    private boolean autoheal;                 //If players should heal automatically
    private boolean portals;                  //If players can use nether or end portals
    private boolean spawn;                    //If the player can automatically spawn on JoinWorld
    private String playerLimit;           //The limit of player to the world ( -1 infinite )
    private BlackList blackListWorlds;           //The worlds that have limit to the world
    private EntityList disabledEntities;         //Entities that can't spawn in the world
    private String linkedWorld;            //The world that a player enter with portals
    /**
     * Null until the constructor gets one, setState reads one, or it is taken from the loaded
     * world; getState leaves the key out while it is null.
     */
    private EnvironmentalSettings environmentalSettings;

    /**
     * The five player switches start on and the player limit starts at "-1". Cost, game mode,
     * linked world and both sets stay null.
     */
    public CustomWorld(String name, String icon, Difficulty difficulty, boolean weatherLock, boolean timeLock, boolean loadOnStartup, EnvironmentalSettings environmentalSettings)
    {
        this.name = name;
        this.icon = icon;
        this.difficulty = difficulty;
        this.weatherLock = weatherLock;
        this.timeLock = timeLock;
        this.loadOnStartup = loadOnStartup;
        this.pvp = true;
        this.hunger = true;
        this.autoheal = true;
        this.portals = true;
        this.spawn = true;
        this.playerLimit = "-1";

        this.environmentalSettings = environmentalSettings;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Unlike setKey, which writes the same field, this does not call sync.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * The icon is kept as the enum constant's name; valueOf throws IllegalArgumentException for a
     * name that XMaterial lacks.
     */
    public XMaterial getIcon()
    {
        return XMaterial.valueOf(icon);
    }

    public void setIcon(XMaterial icon)
    {
        this.icon = icon.name();
        this.sync();
    }

    public Difficulty getDifficulty()
    {
        return difficulty;
    }

    /**
     * Syncs the stored value first, then pushes it to the live world only when it is loaded, since
     * getBukkitWorld is null otherwise. An unloaded world gets the value from
     * SettingsApplier.applySettings when it loads.
     */
    public void setDifficulty(Difficulty difficulty)
    {
        this.difficulty = difficulty;
        sync();
        if (isLoaded())
        {
            getBukkitWorld().setDifficulty(difficulty);
        }
    }

    public boolean isWeatherLocked()
    {
        return weatherLock;
    }

    public void setWeatherLocked(boolean weatherLock)
    {
        this.weatherLock = weatherLock;
        this.sync();
    }

    public boolean isTimeLocked()
    {
        return timeLock;
    }

    public void setTimeLocked(boolean timeLock)
    {
        this.timeLock = timeLock;
        this.sync();
    }

    /**
     * Looks the world up by the current name on every call, so a rename through setName or setKey
     * points this at a different world.
     */
    public World getBukkitWorld()
    {
        return Bukkit.getWorld(this.getName());
    }

    public boolean isLoaded()
    {
        return this.getBukkitWorld() != null;
    }

    public EnvironmentalSettings getEnvironmentalSettings()
    {
        return environmentalSettings;
    }

    public boolean hasEnvironmentalSettings()
    {
        return environmentalSettings != null;
    }

    /**
     * Example: after setCost(5) the stored text is "5.0"; before any cost is set or read, this
     * returns "0".
     */
    public String getCost()
    {
        return cost == null?"0":cost;
    }

    public void setCost(double cost)
    {
        this.cost = String.valueOf(cost);
        this.sync();
    }

    public String getGameMode()
    {
        return gameMode;
    }

    public void setGameMode(String gameMode)
    {
        this.gameMode = gameMode;
        this.sync();
    }

    public boolean isPvp()
    {
        return pvp;
    }

    public void setPvp(boolean pvp)
    {
        this.pvp = pvp;
        this.sync();
    }

    public boolean isHunger()
    {
        return hunger;
    }

    public void setHunger(boolean hunger)
    {
        this.hunger = hunger;
        this.sync();
    }

    public boolean isAutoheal()
    {
        return autoheal;
    }

    public void setAutoheal(boolean autoheal)
    {
        this.autoheal = autoheal;
        this.sync();
    }

    public boolean isPortals()
    {
        return portals;
    }

    public void setPortals(boolean portals)
    {
        this.portals = portals;
        this.sync();
    }

    public boolean isSpawn()
    {
        return spawn;
    }

    public void setSpawn(boolean spawn)
    {
        this.spawn = spawn;
        this.sync();
    }

    public String getPlayerLimit()
    {
        return playerLimit;
    }

    /**
     * Stored as text, so setPlayerLimit(-1) gives "-1", the constructor's value for no limit.
     */
    public void setPlayerLimit(int playerLimit)
    {
        this.playerLimit = String.valueOf(playerLimit);
        this.sync();
    }

    /**
     * Calls sync on every read, not only on change; SettingsApplier.disallowSpawn calls this twice
     * for each spawn.
     */
    public EntityList getEntityList()
    {
        sync();
        return disabledEntities;
    }

    /**
     * disabledEntities must already have been set by setState or getState, or this throws
     * NullPointerException; the same holds for the blacklist methods below.
     */
    public void addDisabledEntity(EntityType entityType)
    {
        disabledEntities.add(entityType);
        this.sync();
    }

    public void removeDisabledEntity(EntityType entityType)
    {
        disabledEntities.remove(entityType);
        this.sync();
    }

    /**
     * Like getEntityList, this syncs before returning the live set.
     */
    public BlackList getBlackListWorlds()
    {
        sync();
        return blackListWorlds;
    }

    public void addBlackListWorld(String worldName)
    {
        blackListWorlds.add(worldName);
        this.sync();
    }

    public void removeBlackListWorld(String worldName)
    {
        blackListWorlds.remove(worldName);
        this.sync();
    }

    public void setEnvironmentalSettings(EnvironmentalSettings environmentalSettings)
    {
        this.environmentalSettings = environmentalSettings;
        this.sync();
    }

    public boolean isLoadingOnStartup()
    {
        return loadOnStartup;
    }

    public void setLoadOnStartup(boolean loadOnStartup)
    {
        this.loadOnStartup = loadOnStartup;
        this.sync();
    }

    public String getLinkedWorld()
    {
        return linkedWorld;
    }

    public void setLinkedWorld(String linkedWorld)
    {
        this.linkedWorld = linkedWorld;
        this.sync();
    }

    @Override
    public String getKey()
    {
        return this.name;
    }

    @Override
    public void setKey(String key)
    {
        this.name = key;
        sync();
    }

    public void remove()
    {
        this.destroy();
    }

    /**
     * Booleans and difficulty are always written. cost, gamemode, playerLimit, linkedWorld and
     * environmentalSettings are written only when non-null, so setState keeps its defaults for
     * them. difficulty must be non-null, because name() is called on it.
     */
    @Override
    public JsonObject getState()
    {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("icon", String.valueOf(icon));
        jsonObject.addProperty("difficulty", difficulty.name());
        jsonObject.addProperty("weatherLock", weatherLock);
        jsonObject.addProperty("timeLock", timeLock);
        jsonObject.addProperty("loadOnStartup", loadOnStartup);

        if (cost != null)
        {
            jsonObject.addProperty("cost", cost);
        }

        if (gameMode != null)
        {
            jsonObject.addProperty("gamemode", gameMode);
        }

        if (playerLimit != null)
        {
            jsonObject.addProperty("playerLimit", playerLimit);
        }

        jsonObject.addProperty("pvp", pvp);

        jsonObject.addProperty("hunger", hunger);

        jsonObject.addProperty("autoheal", autoheal);

        jsonObject.addProperty("portals", portals);

        jsonObject.addProperty("spawn", spawn);

        if (disabledEntities != null)
        {
            jsonObject.add("disabledEntities", disabledEntities.toJsonArray());
        }
        else
        {
            // When the set is still null, it is created here from the array that
            // Tools.getOrCreateArray gives for this new object, and no existing set is written.
            disabledEntities = new EntityList(Tools.getOrCreateArray(jsonObject,"disabledEntities"));
        }

        if (blackListWorlds != null)
        {
            jsonObject.add("blackList", blackListWorlds.toJsonArray());
        }
        else
        {
            // The blacklist set gets the same handling as the entity set above.
            blackListWorlds = new BlackList(Tools.getOrCreateArray(jsonObject,"blackList"));
        }

        if (linkedWorld != null)
        {
            jsonObject.addProperty("linkedWorld", linkedWorld);
        }

        if (environmentalSettings != null)
        {
            jsonObject.add("environmentalSettings", environmentalSettings.toJsonObject());
        }

        return jsonObject;
    }

    /**
     * icon, weatherLock and timeLock are required: JsonObject.get returns null for a missing key,
     * and the call after it then throws NullPointerException. A missing difficulty becomes EASY
     * and a missing loadOnStartup becomes true.
     */
    @Override
    public void setState(JsonObject data)
    {
        this.icon = data.get("icon").getAsString();
        this.difficulty = data.has("difficulty") ? Difficulty.valueOf(data.get("difficulty").getAsString()) : Difficulty.EASY;
        this.weatherLock = data.get("weatherLock").getAsBoolean();
        this.timeLock = data.get("timeLock").getAsBoolean();
        if (data.has("loadOnStartup"))
            this.loadOnStartup = data.get("loadOnStartup").getAsBoolean();
        else
            this.loadOnStartup = true;

        // Optional string keys overwrite their field only when present; otherwise the earlier
        // value, such as the constructor's "-1" limit, stays.
        if (data.has("cost"))
        {
            this.cost = data.get("cost").getAsString();
        }

        if (data.has("gamemode"))
        {
            this.gameMode = data.get("gamemode").getAsString();
        }

        if (data.has("playerLimit"))
        {
            this.playerLimit = data.get("playerLimit").getAsString();
        }

        // Read as text and then parsed, so a JSON true or the text "true" in any case gives true,
        // and any other value gives false. An absent key keeps the current value.
        if (data.has("pvp"))
        {
            this.pvp = Boolean.parseBoolean(data.get("pvp").getAsString());
        }

        if (data.has("hunger"))
        {
            this.hunger = Boolean.parseBoolean(data.get("hunger").getAsString());
        }

        if (data.has("autoheal"))
        {
            this.autoheal = Boolean.parseBoolean(data.get("autoheal").getAsString());
        }

        if (data.has("portals"))
        {
            this.portals = Boolean.parseBoolean(data.get("portals").getAsString());
        }

        if (data.has("spawn"))
        {
            this.spawn = Boolean.parseBoolean(data.get("spawn").getAsString());
        }

        // Both sets are replaced on every call with new objects built from the array
        // Tools.getOrCreateArray returns for each key, so they are never null afterwards.
        this.disabledEntities = new EntityList(Tools.getOrCreateArray(data,"disabledEntities"));
        this.blackListWorlds = new BlackList(Tools.getOrCreateArray(data,"blackList"));

        if (data.has("linkedWorld"))
        {
            linkedWorld = data.get("linkedWorld").getAsString();
        }

        // A stored value wins; otherwise a loaded world supplies its own settings. An unloaded
        // world with no stored value keeps the previous field, which
        // SettingsApplier.collectMissingEnvironmentData fills in when the world loads.
        if (data.has("environmentalSettings"))
        {
            this.environmentalSettings = Deserializer.from(EnvironmentalSettings.class).fromJsonObject(data.get("environmentalSettings").getAsJsonObject());
        }
        else if (this.isLoaded())
        {
            this.environmentalSettings = EnvironmentalSettings.fromBukkitWorld(this.getBukkitWorld());
        }
    }

    @Override
    public void onMount(BootStrap plugin)
    {

    }
}
