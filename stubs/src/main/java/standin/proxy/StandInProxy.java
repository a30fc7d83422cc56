// Stand-in: the BungeeCord proxy. Loads plug-ins through the API's own PluginManager and delivers servers' plug-in messages.
package standin.proxy;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * Start: java -cp "stubs/target/worldmania-standin-1.0.jar:stubs/target/lib/*" standin.proxy.StandInProxy [plugins dir]
 * Input lines: "message <server> <key> <json data>" (a message on CHANNEL from that server), "stop".
 * ProxyServer.setInstance allows one proxy per JVM.
 */
public class StandInProxy extends ProxyServer {
    public static final String CHANNEL = "worldmania:sync";

    private final File pluginsFolder;
    private final Logger logger = Logger.getLogger("StandInProxy");
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final Collection<String> channels = new ArrayList<>();
    private final PluginManager pluginManager;

    public StandInProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        setInstance(this);
        pluginManager = new PluginManager(this);
    }

    public StandInServerInfo addServer(String name) {
        StandInServerInfo server = new StandInServerInfo(name);
        servers.put(name, server);
        return server;
    }

    public void start() {
        pluginsFolder.mkdirs();
        pluginManager.detectPlugins(pluginsFolder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    /** A plug-in message on CHANNEL arriving from that server's connection. */
    public void deliver(String server, byte[] data) {
        // Unlike BungeeCord, where the receiver is the player connection the message came through,
        // the receiver here is null, and an unknown server name gives a null sender.
        pluginManager.callEvent(new PluginMessageEvent((StandInServerInfo) servers.get(server), null, CHANNEL, data));
    }

    public static void main(String[] args) throws Exception {
        StandInProxy proxy = new StandInProxy(new File(args.length > 0 ? args[0] : "proxy/plugins"));
        proxy.addServer("lobby");
        proxy.addServer("survival");
        proxy.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] parts = line.trim().split(" ", 4);
            if (parts[0].equals("message") && parts.length == 4) {
                JsonObject message = new JsonObject();
                message.addProperty("key", parts[2]);
                message.add("data", JsonParser.parseString(parts[3]));
                proxy.deliver(parts[1], message.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        proxy.stop();
    }

    @Override
    public void stop() {
        // Only calls onDisable on each plugin, while BungeeCord also disconnects players and
        // closes its listeners.
        for (Plugin plugin : pluginManager.getPlugins())
            plugin.onDisable();
    }

    @Override
    public void stop(String reason) { stop(); }

    @Override
    public String getName() { return "StandInProxy"; }

    @Override
    public String getVersion() { return "1.0"; }

    /**
     * Returns the key itself and drops the arguments, unlike BungeeCord, which formats a
     * translated message.
     */
    @Override
    public String getTranslation(String name, Object... args) { return name; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public Collection<ProxiedPlayer> getPlayers() { return Collections.emptyList(); }

    @Override
    public ProxiedPlayer getPlayer(String name) { return null; }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) { return null; }

    @Override
    public Map<String, ServerInfo> getServers() { return servers; }

    @Override
    public ServerInfo getServerInfo(String name) { return servers.get(name); }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() { return null; }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { }

    @Override
    public ReconnectHandler getReconnectHandler() { return null; }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) { }

    @Override
    public void registerChannel(String channel) { channels.add(channel); }

    @Override
    public void unregisterChannel(String channel) { channels.remove(channel); }

    @Override
    public Collection<String> getChannels() { return channels; }

    @Override
    public String getGameVersion() { return "1.21"; }

    @Override
    public int getProtocolVersion() { return 767; }

    /**
     * The address, motd and restricted flag are ignored.
     */
    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return new StandInServerInfo(name); }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return new StandInServerInfo(name); }

    @Override
    public CommandSender getConsole() { return null; }

    @Override
    public File getPluginsFolder() { return pluginsFolder; }

    /**
     * Null here, unlike BungeeCord, so a plug-in that schedules a task fails with a
     * NullPointerException.
     */
    @Override
    public TaskScheduler getScheduler() { return null; }

    @Override
    public int getOnlineCount() { return 0; }

    @Override
    public void broadcast(String message) { }

    @Override
    public void broadcast(BaseComponent... message) { }

    @Override
    public void broadcast(BaseComponent message) { }

    @Override
    public Collection<String> getDisabledCommands() { return Collections.emptyList(); }

    @Override
    public ProxyConfig getConfig() { return null; }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String name) { return Collections.emptyList(); }

    @Override
    public Title createTitle() { return null; }

    @Override
    public Unsafe unsafe() { return null; }
}
