/*
 * Starts the proxy side: onEnable builds the messaging service first and then the syncing agent,
 * which is handed this plug-in. Nothing is built in the constructor, so both getters return null
 * until onEnable has run. getMySQLManager always returns null here.
 */
package it.dado997.WorldMania.BootStrap;

import it.dado997.WorldMania.BootStrap.Messagging.BungeeMessagingService;
import it.dado997.WorldMania.Storage.MySQL.MySQLManager;
import it.dado997.WorldMania.Storage.SyncingAgent.BungeeSyncingAgent;
import it.dado997.WorldMania.Storage.SyncingAgent.SyncingAgent;

import java.io.File;

import net.md_5.bungee.api.plugin.Plugin;

/**
 * The BungeeCord side: it only relays storage changes between the servers.
 */
public class BungeeBootStrap extends Plugin implements BootStrap {
    private BungeeMessagingService messagingService;
    private SyncingAgent syncingAgent;

    @Override
    public void onEnable() {
        messagingService = new BungeeMessagingService(this);
        // The service is assigned first, so getMessagingService already returns it while the
        // agent's constructor runs.
        syncingAgent = new BungeeSyncingAgent(this);
    }

    public BungeeMessagingService getMessagingService() {
        return messagingService;
    }

    @Override
    public File getPluginFolder() {
        return getDataFolder();
    }

    @Override
    public SyncingAgent getSyncingAgent() {
        return syncingAgent;
    }

    @Override
    public MySQLManager getMySQLManager() {
        return null;
    }
}
