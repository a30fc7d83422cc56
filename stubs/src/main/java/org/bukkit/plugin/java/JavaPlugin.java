// Stand-in: org.bukkit.plugin.java.JavaPlugin, the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final List<PluginCommand> commands = new ArrayList<>();
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    /** Stand-in: what the server's plug-in loader hands over before onLoad. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        // A plain Logger named after the plugin, while Bukkit hands out a PluginLogger that
        // prefixes each message with the plugin's name.
        this.logger = Logger.getLogger(description.getName());
        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            Map<String, Object> c = e.getValue() == null ? Map.of() : e.getValue();
            Object a = c.get("aliases");
            List<String> aliases = new ArrayList<>();
            if (a instanceof List<?> list) list.forEach(x -> aliases.add(x.toString()));
            else if (a != null) aliases.add(a.toString());
            commands.add(new PluginCommand(e.getKey(), String.valueOf(c.getOrDefault("usage", "/<command>")), aliases, this));
        }
    }

    /** Stand-in: turns the plug-in on or off, calling onEnable/onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /** Stand-in: the commands of the plugin.yml. */
    public List<PluginCommand> getCommands() { return commands; }

    public PluginCommand getCommand(String name) {
        for (PluginCommand c : commands) {
            if (c.getName().equalsIgnoreCase(name) || c.getAliases().stream().anyMatch(name::equalsIgnoreCase)) return c;
        }
        return null;
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
    public String getName() { return description.getName(); }
    public File getDataFolder() { return dataFolder; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return logger; }
    public Server getServer() { return Bukkit.getServer(); }
    public boolean isEnabled() { return enabled; }
    public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) { return null; }
}
