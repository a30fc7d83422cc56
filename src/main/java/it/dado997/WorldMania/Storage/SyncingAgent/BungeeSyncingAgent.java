/*
 * Relays data-change notices between servers on a BungeeCord proxy. The constructor registers the
 * agent with the plugin's messaging service. When a "cache" message arrives from one server, the
 * agent forwards it to every other server the proxy knows and then applies it to the local
 * storages through executeLocalSynchronization. notifyNewDataChanges announces a local change as a
 * "cache" message that carries the model name and the data key.
 */
package it.dado997.WorldMania.Storage.SyncingAgent;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.BootStrap.BungeeBootStrap;
import it.dado997.WorldMania.BootStrap.Messagging.BungeeMessagingListener;
import it.dado997.WorldMania.BootStrap.Messagging.Message;
import it.dado997.WorldMania.Storage.Storage;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;

public class BungeeSyncingAgent extends SyncingAgent implements BungeeMessagingListener {
    private BungeeBootStrap plugin;

    public BungeeSyncingAgent(BungeeBootStrap plugin) {
        this.plugin = plugin;
        plugin.getMessagingService().register(this);

    }

    @Override
    public void onMessage(ServerInfo source, Message message) {
        if (message.getKey().equals("cache")) {
            List<ServerInfo> servers = new ArrayList<>(ProxyServer.getInstance().getServers().values());
            // Dropping the sender means the notice is not echoed back to the server that raised
            // it.
            servers.remove(source);
            plugin.getMessagingService().send(message, servers.toArray(new ServerInfo[0])); //Broadcasting the message to other servers
            // These payload fields must match the ones that notifyNewDataChanges writes, "model"
            // and "dataKey", or get() returns null and the call fails.
            executeLocalSynchronization(message.getData().get("model").getAsString(), message.getData().get("dataKey").getAsString());
        }
    }

    @Override
    public void notifyNewDataChanges(Storage storage, String key) {
        JsonObject data = new JsonObject();
        data.addProperty("model", storage.getModelName());
        data.addProperty("dataKey", key);
        plugin.getMessagingService().send(new Message("cache", data));
    }
}
