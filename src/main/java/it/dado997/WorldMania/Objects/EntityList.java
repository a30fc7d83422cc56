/*
 * Holds a set of entity types read from a JSON array of enum names and writes them back as names.
 * Duplicates collapse into one entry, and the output order follows the hash set.
 */
package it.dado997.WorldMania.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.EntityType;

public class EntityList
{

    private final Set<EntityType> entityTypeList = new HashSet<>();

    public EntityList(JsonArray data)
    {
        // EntityType.valueOf throws IllegalArgumentException for any name that is not an
        // EntityType constant, so one unknown entry stops construction.
        data.forEach(e -> this.entityTypeList.add(EntityType.valueOf(e.getAsString())));
    }

    public JsonArray toJsonArray()
    {
        JsonArray jsonArray = new JsonArray();
        this.entityTypeList.forEach(e -> jsonArray.add(new JsonPrimitive(e.name())));
        return jsonArray;
    }

    public void add(EntityType entityType)
    {
        this.entityTypeList.add(entityType);
    }

    public void remove(EntityType entityType)
    {
        this.entityTypeList.remove(entityType);
    }

    public boolean contains(EntityType entityType)
    {
        return this.entityTypeList.contains(entityType);
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<EntityType> root()
    {
        return entityTypeList;
    }
}
