// Stand-in: org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.generator.ChunkGenerator;

/**
 * Declares only five of the methods of Bukkit's Plugin.
 */
public interface Plugin {
    String getName();
    File getDataFolder();
    PluginDescriptionFile getDescription();
    ChunkGenerator getDefaultWorldGenerator(String worldName, String id);
    boolean isEnabled();
}
