package it.dado997.WorldMania.Commands;

import it.dado997.WorldMania.WorldMania;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;

/**
 * One "/worldmania <name>" subcommand.
 */
public abstract class SubCommand {

    private final String subCommand;
    private final String usage;

    public SubCommand(String subCommand, String usage) {
        this.subCommand = subCommand;
        this.usage = usage;
    }

    public SubCommand(WorldMania plugin, String subCommand, String usage) {
        this(subCommand, usage);
    }

    /**
     * Gets the arguments after the subcommand's name. False: invalid arguments (the usage is shown).
     */
    public abstract boolean execute(CommandSender sender, String[] args);

    public abstract ArrayList<String> tabCompletion(CommandSender sender, String alias, String[] args);

    public String getSubCommand() {
        return subCommand;
    }

    public String getUsage() {
        return usage;
    }
}
