/*
 * Sends and receives cache-change notices over the plug-in messaging channel Message.CHANNEL. A
 * local change becomes a "cache" message that carries the storage's model name and the changed
 * key. An incoming "cache" message is turned back into those two strings and passed to
 * executeLocalSynchronization. The constructor registers the channel in both directions.
 */
package it.dado997.WorldMania.Storage.SyncingAgent;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.Messagging.Message;
import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Storage.Storage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * The Bukkit side: changes go to the proxy, which relays them to the other servers.
 */
public class SpigotSyncingAgent extends SyncingAgent implements PluginMessageListener {
    private SpigotBootStrap plugin;

    /**
     * Registering the incoming channel with this object as its listener is what routes proxy
     * messages to onPluginMessageReceived.
     */
    public SpigotSyncingAgent(SpigotBootStrap plugin) {
        this.plugin = plugin;
        Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, Message.CHANNEL);
        Bukkit.getMessenger().registerIncomingPluginChannel(plugin, Message.CHANNEL, this);
    }

    @Override
    public void notifyNewDataChanges(Storage storage, String key) {
        // Only the model name and the key travel; the stored state itself is not in the message.
        JsonObject data = new JsonObject();
        data.addProperty("model", storage.getModelName());
        data.addProperty("dataKey", key);
        // Plug-in messages travel through a player's connection: with nobody online nothing is sent.
        Bukkit.getOnlinePlayers().stream().findFirst()
                .ifPresent(p -> p.sendPluginMessage(plugin, Message.CHANNEL, new Message("cache", data).toBytes()));
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] bytes) {
        // Any other channel that reaches this listener is ignored.
        if (!channel.equals(Message.CHANNEL))
            return;
        Message message = Message.fromBytes(bytes);
        // Messages under any key other than "cache" are dropped.
        if (message.getKey().equals("cache"))
            executeLocalSynchronization(message.getData().get("model").getAsString(), message.getData().get("dataKey").getAsString());
    }
}
