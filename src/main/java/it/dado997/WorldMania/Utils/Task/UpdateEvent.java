/*
 * A Bukkit event that carries which UpdateTime period elapsed; listeners read getUpdateTime() to
 * tell the per-tick firing from the per-second one.
 */
package it.dado997.WorldMania.Utils.Task;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once per UpdateTime period by the plug-in's timer.
 */
public class UpdateEvent extends Event {

    /**
     * Bukkit finds the static getHandlerList() by reflection, so it and getHandlers() must return
     * this one shared list.
     */
    private static final HandlerList handlers = new HandlerList();
    private final UpdateTime updateTime;

    public UpdateEvent(UpdateTime updateTime) {
        this.updateTime = updateTime;
    }

    public UpdateTime getUpdateTime() {
        return updateTime;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
