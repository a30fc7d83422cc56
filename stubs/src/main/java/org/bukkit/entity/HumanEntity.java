// Stand-in: org.bukkit.entity.HumanEntity (a role; Player is the only one).
package org.bukkit.entity;

public interface HumanEntity {
}
