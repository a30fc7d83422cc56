/*
 * A list of CustomWorld records that can look up a world by name and filter itself into new
 * collections.
 */
package it.dado997.WorldMania.Storage.Storages;

import it.dado997.WorldMania.Objects.CustomWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.World;

public class WorldCollection extends ArrayList<CustomWorld> {
    public WorldCollection(Collection<? extends CustomWorld> c) {
        super(c);
    }

    public CustomWorld find(String name) {
        // The match ignores case, so "World" finds "world"; with duplicate names any match may
        // come back, and null when none matches.
        return stream().filter(managedWorld -> managedWorld.getName().equalsIgnoreCase(name)).findAny().orElse(null);
    }

    public CustomWorld find(World world) {
        return find(world.getName());
    }

    public WorldCollection filter(Predicate<CustomWorld> predicate) {
        // Builds a new collection and leaves this one unchanged.
        return new WorldCollection(this.stream().filter(predicate).collect(Collectors.toList()));
    }
}
