package it.dado997.WorldMania.BootStrap;

import it.dado997.WorldMania.Storage.MySQL.MySQLManager;
import it.dado997.WorldMania.Storage.SyncingAgent.SyncingAgent;

import java.io.File;

/**
 * What the Bukkit and the BungeeCord sides share.
 */
public interface BootStrap {

    File getPluginFolder();

    SyncingAgent getSyncingAgent();

    /**
     * Null on the BungeeCord side.
     */
    MySQLManager getMySQLManager();
}
