// Stand-in: org.bukkit.event.HandlerList (dispatch does not use it).
package org.bukkit.event;

public class HandlerList {
}
