// Stand-in: org.bukkit.plugin.messaging.Messenger, plug-in channels to and from the proxy.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private record Incoming(String channel, PluginMessageListener listener) {}

    private final Set<String> outgoing = new HashSet<>();
    private final List<Incoming> incoming = new ArrayList<>();

    /**
     * Ignores the plugin and accepts any channel name; Bukkit validates the name and records which
     * plugin registered it.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(channel); }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(new Incoming(channel, listener));
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return outgoing.contains(channel); }

    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        for (Incoming i : incoming) if (i.channel.equals(channel)) i.listener.onPluginMessageReceived(channel, source, message);
    }
}
