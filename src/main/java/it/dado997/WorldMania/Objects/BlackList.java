/*
 * Holds a set of world names read from a JSON array of strings and writes it back as a JSON array.
 * Duplicate names collapse into one entry, and the output order follows the hash set rather than
 * the input.
 */
package it.dado997.WorldMania.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

public class BlackList
{

    private final Set<String> blackListWorlds = new HashSet<>();

    public BlackList(JsonArray data)
    {
        data.forEach(e -> this.blackListWorlds.add(e.getAsString()));
    }

    public JsonArray toJsonArray()
    {
        JsonArray jsonArray = new JsonArray();
        this.blackListWorlds.forEach(e -> jsonArray.add(new JsonPrimitive(e)));
        return jsonArray;
    }

    public void add(String world)
    {
        this.blackListWorlds.add(world);
    }

    public void remove(String world)
    {
        this.blackListWorlds.remove(world);
    }

    public boolean contains(String world)
    {
        return this.blackListWorlds.contains(world);
    }

    /**
     * Returns the live set, not a copy, so changes made through it show up in the next toJsonArray
     * call.
     */
    public Set<String> root()
    {
        return blackListWorlds;
    }
}
