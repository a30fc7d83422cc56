package it.dado997.WorldMania.Commands;

import it.dado997.WorldMania.WorldMania;

import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;
import org.bukkit.command.CommandSender;

/**
 * A subcommand that shows getList() a page at a time; its optional argument is the page (from 1).
 */
public abstract class PageableCommand extends SubCommand {

    private static final int PAGE_SIZE = 7;

    public PageableCommand(WorldMania plugin, String subCommand, String usage) {
        super(plugin, subCommand, usage);
    }

    public abstract List<String> getList(CommandSender sender);

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        // Not a number gives 0, so it fails the range check like a page past the end.
        int page = args.length > 0 ? NumberUtils.toInt(args[0]) : 1;
        List<String> list = getList(sender);
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page < 1 || page > pages)
            return false;
        list.subList((page - 1) * PAGE_SIZE, Math.min(list.size(), page * PAGE_SIZE)).forEach(sender::sendMessage);
        sender.sendMessage("§7Page " + page + "/" + pages);
        return true;
    }
}
