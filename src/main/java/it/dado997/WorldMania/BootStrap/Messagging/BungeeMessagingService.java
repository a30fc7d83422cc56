/*
 * Links the proxy to its backend servers over Message.CHANNEL. The constructor registers the
 * channel and this listener. send encodes a message once and delivers it to the given servers or
 * to every server the proxy knows. onPluginMessage decodes what servers send and hands each
 * message to the registered listeners in registration order.
 */
package it.dado997.WorldMania.BootStrap.Messagging;

import it.dado997.WorldMania.BootStrap.BungeeBootStrap;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

/**
 * Sends and receives messages on Message.CHANNEL between the proxy and its servers.
 */
public class BungeeMessagingService implements Listener {
    private BungeeBootStrap plugin;
    /**
     * Listeners are only ever added. Registering the same listener twice makes it receive each
     * message twice.
     */
    private List<BungeeMessagingListener> listeners = new ArrayList<>();

    public BungeeMessagingService(BungeeBootStrap plugin) {
        this.plugin = plugin;
        plugin.getProxy().registerChannel(Message.CHANNEL);
        plugin.getProxy().getPluginManager().registerListener(plugin, this);
    }

    public void register(BungeeMessagingListener listener) {
        listeners.add(listener);
    }

    /**
     * With no servers given, nothing is sent. The message is encoded once, and the same bytes go
     * to each server.
     */
    public void send(Message message, ServerInfo... servers) {
        byte[] bytes = message.toBytes();
        for (ServerInfo server : servers)
            server.sendData(Message.CHANNEL, bytes);
    }

    public void send(Message message) {
        send(message, plugin.getProxy().getServers().values().toArray(new ServerInfo[0]));
    }

    @EventHandler
    public void onPluginMessage(PluginMessageEvent event) {
        // Only messages coming from a server are ours; players must not reach the servers with them.
        if (!event.getTag().equals(Message.CHANNEL) || !(event.getSender() instanceof Server))
            return;
        // Cancelling keeps the proxy from passing the message on to the player's client.
        event.setCancelled(true);
        ServerInfo source = ((Server) event.getSender()).getInfo();
        Message message = Message.fromBytes(event.getData());
        // A listener that throws stops the listeners after it from getting this message.
        listeners.forEach(l -> l.onMessage(source, message));
    }
}
