// Stand-in: org.bukkit.event.entity.FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    /**
     * Fixed here; Bukkit's event has setFoodLevel.
     */
    private final int level;
    private boolean cancel;

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        super((Entity) what);
        this.level = level;
    }

    public int getFoodLevel() { return level; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
