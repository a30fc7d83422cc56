// Stand-in: org.bukkit.event.Event.
package org.bukkit.event;

public abstract class Event {
    private static final HandlerList HANDLERS = new HandlerList();
    private final boolean async;

    public Event() { this(false); }
    public Event(boolean isAsync) { async = isAsync; }

    public String getEventName() { return getClass().getSimpleName(); }
    public final boolean isAsynchronous() { return async; }
    /** Not abstract in the stand-in: dispatch goes by the listener methods' parameter types. */
    public HandlerList getHandlers() { return HANDLERS; }
}
