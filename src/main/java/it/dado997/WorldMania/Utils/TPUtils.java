package it.dado997.WorldMania.Utils;

import org.bukkit.Location;

public class TPUtils {

    /**
     * The same spot with y just above the highest block there, so the player stands on the ground.
     */
    public Location getSafeLocation(Location location) {
        Location safe = location.clone();
        safe.setY(location.getWorld().getHighestBlockYAt(location.getBlockX(), location.getBlockZ()) + 1);
        return safe;
    }
}
