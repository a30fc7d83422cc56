// Stand-in: org.bukkit.generator.ChunkGenerator (no terrain is generated).
package org.bukkit.generator;

public abstract class ChunkGenerator {
}
