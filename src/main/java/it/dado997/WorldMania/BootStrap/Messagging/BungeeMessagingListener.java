/*
 * BungeeMessagingService calls this with each decoded message and the server that sent it.
 */
package it.dado997.WorldMania.BootStrap.Messagging;

import net.md_5.bungee.api.config.ServerInfo;

public interface BungeeMessagingListener {
    void onMessage(ServerInfo source, Message message);
}
