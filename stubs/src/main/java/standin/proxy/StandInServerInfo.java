// Stand-in: a BungeeCord backend server (its ServerInfo and the proxy's connection to it). Records what it is sent.
package standin.proxy;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.api.Callback;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;

public class StandInServerInfo implements ServerInfo, Server {
    private final String name;
    /** Every message sent to this server, as "<channel> <payload UTF-8>". */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    public StandInServerInfo(String name) {
        this.name = name;
    }

    @Override
    public void sendData(String channel, byte[] data) {
        String line = channel + " " + new String(data, StandardCharsets.UTF_8);
        sent.add(line);
        System.out.println("[" + name + "] " + line);
    }

    @Override
    public boolean sendData(String channel, byte[] data, boolean queue) {
        // Always sends and returns true, ignoring queue, while BungeeCord returns false when no
        // player connection can carry the message and it is not queued.
        sendData(channel, data);
        return true;
    }

    @Override
    public String getName() { return name; }

    @Override
    public ServerInfo getInfo() { return this; }

    @Override
    public InetSocketAddress getAddress() { return InetSocketAddress.createUnresolved(name, 25565); }

    @Override
    public SocketAddress getSocketAddress() { return getAddress(); }

    @Override
    public Collection<ProxiedPlayer> getPlayers() { return Collections.emptyList(); }

    @Override
    public String getMotd() { return name; }

    @Override
    public boolean isRestricted() { return false; }

    @Override
    public String getPermission() { return "bungeecord.server." + name; }

    @Override
    public boolean canAccess(CommandSender sender) { return true; }

    /**
     * Calls back with neither a ping nor an error, while BungeeCord gives one of them.
     */
    @Override
    public void ping(Callback<ServerPing> callback) { callback.done(null, null); }

    @Override
    public void disconnect(String reason) { }

    @Override
    public void disconnect(BaseComponent... reason) { }

    @Override
    public void disconnect(BaseComponent reason) { }

    @Override
    public boolean isConnected() { return true; }

    @Override
    public Unsafe unsafe() { return null; }
}
