// Stand-in: org.bukkit.command.Command.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private final String usageMessage;

    /**
     * Bukkit's Command has no such two-argument constructor.
     */
    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage;
    }

    public String getName() { return name; }
    public String getUsage() { return usageMessage; }
}
