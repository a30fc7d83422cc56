// Stand-in: org.bukkit.entity.Entity, a thing with a type, a place and an id.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    protected Location location;
    protected UUID uniqueId = UUID.randomUUID();

    /** Stand-in: an entity at a place (not yet in its world's list). */
    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() { return type; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    public UUID getUniqueId() { return uniqueId; }
    public String getName() { return type.getName(); }
    public void remove() { getWorld().removeEntity(this); }
}
