/*
 * Binds a plugin.yml command to this object as both its executor and its tab completer. Each run
 * is split by sender: players go to executePlayer, and every other sender, such as the console,
 * goes to executeConsole. Tab completion is passed straight to tabComplete.
 */
package it.dado997.WorldMania.Commands;

import it.dado997.WorldMania.WorldMania;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Executor and tab completer of a command in plugin.yml; it sets itself on that command when built.
 */
public abstract class SimpleCommand implements CommandExecutor, TabCompleter {

    public SimpleCommand(String name, WorldMania plugin) {
        // The name must be declared in plugin.yml. Otherwise getCommand gives null and building
        // the object fails on the next line.
        PluginCommand command = plugin.getCommand(name);
        command.setExecutor(this);
        command.setTabCompleter(this);
    }

    public abstract void executePlayer(Player player, String[] args);

    public abstract void executeConsole(CommandSender sender, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player)
            executePlayer((Player) sender, args);
        else
            executeConsole(sender, args);
        // Returning true keeps Bukkit from printing the plugin.yml usage, so subclasses show their
        // own messages.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return tabComplete(sender, alias, args);
    }
}
