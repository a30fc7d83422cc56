// Stand-in: org.bukkit.WorldType.
package org.bukkit;

public enum WorldType { NORMAL, FLAT, LARGE_BIOMES, AMPLIFIED }
