// Stand-in: org.bukkit.command.PluginCommand, a plugin.yml command with its executor and tab completer.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final List<String> aliases;
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    /** Stand-in: built by JavaPlugin from its plugin.yml. */
    public PluginCommand(String name, String usage, List<String> aliases, Plugin owner) {
        super(name, usage);
        this.aliases = aliases;
        this.owner = owner;
    }

    public List<String> getAliases() { return aliases; }
    public Plugin getPlugin() { return owner; }
    public CommandExecutor getExecutor() { return executor; }
    /**
     * A null executor stays null here; Bukkit falls back to the owning plugin as executor.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public TabCompleter getTabCompleter() { return completer; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
