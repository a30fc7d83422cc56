// Stand-in: a Bukkit server. Loads the plug-in jars of <dir>/plugins, reads input lines, prints what players see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    private final File dir;
    private final boolean vault;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Messenger messenger = new Messenger();
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Map<UUID, String> names = new ConcurrentHashMap<>();
    private final Map<Player, String> shown = new ConcurrentHashMap<>();
    private final List<String> printed = new ArrayList<>();
    private final Bank bank = new Bank();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
        public String getName() { return "CONSOLE"; }
    };
    private volatile boolean running;

    public StandInServer(File dir, boolean vault) {
        this.dir = dir;
        this.vault = vault;
    }

    public static void main(String[] args) throws IOException {
        String dir = "run";
        boolean vault = true;
        for (String a : args) {
            if (a.equals("--no-vault")) vault = false;
            else dir = a;
        }
        StandInServer server = new StandInServer(new File(dir), vault);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.isRunning() && (line = in.readLine()) != null) server.handle(line);
        server.stop();
        System.exit(0);
    }

    /** Registers Vault, loads the plug-ins (onLoad), makes the default world, enables the plug-ins. */
    public void start() {
        Bukkit.setServer(this);
        running = true;
        if (vault) {
            JavaPlugin plugin = new JavaPlugin() {};
            plugin.init(new PluginDescriptionFile("Vault", "1.7.3", "net.milkbowl.vault.Vault"), new File(dir, "plugins/Vault"));
            pluginManager.addPlugin(plugin);
            plugin.setEnabled(true);
            servicesManager.register(Economy.class, bank, plugin, ServicePriority.Normal);
        }
        List<JavaPlugin> loaded = new ArrayList<>();
        File[] jars = new File(dir, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
        if (jars != null) {
            // Jars load in file name order; the plugin.yml keys depend, softdepend and load are
            // not read, while Bukkit orders loading and enabling by them.
            Arrays.sort(jars);
            for (File jar : jars) loaded.add(load(jar));
        }
        createWorld(new WorldCreator("world"));
        for (JavaPlugin plugin : loaded) plugin.setEnabled(true);
        takePrinted();
    }

    /** Loads a plug-in jar from its plugin.yml (class loader parent: the server's) and calls onLoad. */
    private JavaPlugin load(File jar) {
        try {
            // Each jar gets its own loader whose parent is the server's, so one plugin cannot see
            // another plugin's classes, unlike Bukkit, which shares classes between plugin
            // loaders.
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            PluginDescriptionFile description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new PluginDescriptionFile(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(description, new File(dir, "plugins/" + description.getName()));
            pluginManager.addPlugin(plugin);
            plugin.onLoad();
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + jar, e);
        }
    }

    public boolean isRunning() { return running; }

    /** Disables the plug-ins (last loaded first) and saves the worlds. */
    public synchronized void stop() {
        if (!running) return;
        running = false;
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) ((JavaPlugin) plugins[i]).setEnabled(false);
        worlds.forEach(World::save);
        scheduler.shutdown();
    }

    /** Runs one input line on this (main) thread, then one tick; returns the lines printed since the last call. */
    public synchronized List<String> handle(String line) {
        line = line.stripLeading();
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { return takePrinted(); }
                case "join" -> join(a[1]);
                case "quit" -> {
                    Player p = player(a[1]);
                    p.closeInventory();
                    pluginManager.callEvent(new PlayerQuitEvent(p));
                    players.remove(p);
                    shown.remove(p);
                }
                case "op" -> player(a[1]).setOp(true);
                case "perm" -> player(a[1]).addPermission(a[2]);
                case "cmd" -> dispatch(player(a[1]), rest(line, 2));
                case "console" -> dispatch(console, rest(line, 1));
                case "tab" -> tab(player(a[1]), rest(line, 2));
                case "chat" -> chat(player(a[1]), rest(line, 2));
                case "click" -> click(player(a[1]), Integer.parseInt(a[2]), a.length > 3 ? a[3] : "left");
                case "close" -> player(a[1]).closeInventory();
                case "inv" -> {
                    Player p = player(a[1]);
                    if (p.hasOpenInventory()) showInventory(p);
                    else print("[" + p.getName() + "] no inventory open");
                }
                case "move" -> player(a[1]).teleport(world(a[2]).getSpawnLocation());
                case "message" -> messenger.dispatchIncomingMessage(player(a[1]), a[2], rest(line, 3).getBytes(StandardCharsets.UTF_8));
                case "damage", "food", "regain", "portal", "spawn" -> fire(a);
                case "balance" -> balance(a);
                case "tick" -> {
                    for (int i = 1; i < (a.length > 1 ? Integer.parseInt(a[1]) : 1); i++) tick();
                }
                case "worlds" -> worlds.forEach(w -> print(w.getName() + " " + w.getEnvironment() + " " + w.getDifficulty()
                        + " time " + w.getTime() + " storm " + w.hasStorm() + " players " + names(w.getPlayers())));
                case "players" -> players.forEach(p -> print(p.getName() + " " + p.getWorld().getName()
                        + String.format(Locale.ROOT, " %.1f %.1f %.1f ", p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ())
                        + p.getGameMode() + " health " + p.getHealth() + " food " + p.getFoodLevel()
                        + " hidden " + names(players.stream().filter(q -> !p.canSee(q)).toList())));
                case "stop" -> stop();
                default -> print("unknown input: " + a[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            print("error: " + e);
        }
        if (running) {
            // Time moves only here and through the tick input, one tick per input line, not twenty
            // ticks a second as on a real server.
            tick();
            for (Player p : players) {
                if (p.hasOpenInventory() && !render(p).equals(shown.get(p))) showInventory(p);
            }
        }
        return takePrinted();
    }

    /** Prints a line (colour codes stripped) to stdout and keeps it for handle's result. */
    public void print(String text) {
        synchronized (printed) {
            for (String line : ChatColor.stripColor(text).split("\n")) {
                System.out.println(line);
                printed.add(line);
            }
        }
    }

    /** Prints the player's open inventory. */
    public void showInventory(Player p) {
        String text = render(p);
        shown.put(p, text);
        print(text);
    }

    private List<String> takePrinted() {
        synchronized (printed) {
            List<String> lines = new ArrayList<>(printed);
            printed.clear();
            return lines;
        }
    }

    private void tick() {
        scheduler.heartbeat();
        worlds.forEach(World::tick);
    }

    private String render(Player p) {
        Inventory inv = p.getOpenInventory().getTopInventory();
        StringBuilder b = new StringBuilder("[" + p.getName() + "] inventory \"" + inv.getTitle() + "\" (" + inv.getSize() + " slots)");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            b.append("\n  ").append(i + 1).append(": ").append(item.getType());
            if (meta.hasDisplayName()) b.append(" \"").append(meta.getDisplayName()).append('"');
            if (meta.hasLore()) meta.getLore().forEach(l -> b.append(" | ").append(l));
        }
        return ChatColor.stripColor(b.toString());
    }

    private static String rest(String line, int words) {
        int i = -1;
        for (int k = 0; k < words; k++) {
            i = line.indexOf(' ', i + 1);
            if (i < 0) return "";
        }
        return line.substring(i + 1);
    }

    private static String names(List<? extends CommandSender> list) {
        return list.stream().map(CommandSender::getName).collect(Collectors.joining(", ", "[", "]"));
    }

    private Player player(String name) {
        Player p = getPlayer(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private World world(String name) {
        World w = getWorld(name);
        if (w == null) throw new IllegalArgumentException("no world " + name);
        return w;
    }

    private void join(String name) {
        if (getPlayer(name) != null) throw new IllegalArgumentException(name + " is online");
        Player p = new Player(name, getWorlds().get(0).getSpawnLocation());
        names.put(p.getUniqueId(), name);
        players.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
    }

    private PluginCommand command(String label) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand c = ((JavaPlugin) plugin).getCommand(label);
            if (c != null) return c;
        }
        return null;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand c = command(parts[0]);
        if (c == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        // No plugin.yml permission check runs before the executor, unlike Bukkit, which tests the
        // command's permission first.
        if (c.getExecutor() == null || !c.getExecutor().onCommand(sender, c, parts[0], args)) {
            sender.sendMessage(c.getUsage().replace("<command>", parts[0]));
        }
    }

    private void tab(Player p, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand c = command(parts[0]);
        List<String> result = c == null || c.getTabCompleter() == null ? null : c.getTabCompleter().onTabComplete(p, c, parts[0], args);
        if (result == null && c != null) {
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
            result = players.stream().filter(p::canSee).map(Player::getName)
                    .filter(n -> n.toLowerCase(Locale.ROOT).startsWith(last)).sorted().toList();
        }
        print("[" + p.getName() + "] tab: " + (result == null ? "" : String.join(", ", result)));
    }

    private void chat(Player p, String message) {
        // Fired on the calling thread with async false, while a real server fires this event for
        // player chat off the main thread.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, message, new LinkedHashSet<>(players));
        pluginManager.callEvent(e);
        if (e.isCancelled()) return;
        String text = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
        for (Player r : e.getRecipients()) r.sendMessage(text);
    }

    private void click(Player p, int slot, String how) {
        if (!p.hasOpenInventory()) {
            print("[" + p.getName() + "] no inventory open");
            return;
        }
        ClickType type = how.equals("q") ? ClickType.DROP : ClickType.valueOf(how.toUpperCase(Locale.ROOT));
        InventoryClickEvent e = new InventoryClickEvent(p.getOpenInventory(), slot - 1, type);
        pluginManager.callEvent(e);
        // Not cancelled: the stack leaves the slot (picked up or dropped).
        if (!e.isCancelled() && e.getClickedInventory() != null) e.getClickedInventory().setItem(slot - 1, null);
    }

    /** damage / food / regain / portal / spawn: builds the event, calls it, applies the result and prints it. */
    private void fire(String[] a) {
        String what = String.join(" ", a) + ": ";
        if (a[0].equals("spawn")) {
            World w = world(a[1]);
            Entity entity = new Entity(EntityType.valueOf(a[2].toUpperCase(Locale.ROOT)), w.getSpawnLocation());
            EntitySpawnEvent e = new EntitySpawnEvent(entity);
            pluginManager.callEvent(e);
            if (!e.isCancelled()) w.addEntity(entity);
            print("spawn " + entity.getType() + " in " + w.getName() + ": "
                    + (e.isCancelled() ? "cancelled" : "applied (" + w.getEntities().size() + " entities)"));
            return;
        }
        Player p = player(a[1]);
        switch (a[0]) {
            case "damage" -> {
                EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase(Locale.ROOT));
                // Damage always starts at a fixed 5 before listeners change it; a real server
                // computes it from the cause.
                EntityDamageEvent e = a.length > 3 ? new EntityDamageByEntityEvent(player(a[3]), p, cause, 5)
                        : new EntityDamageEvent(p, cause, 5);
                pluginManager.callEvent(e);
                if (!e.isCancelled()) p.setHealth(Math.max(0, p.getHealth() - e.getDamage()));
                print(what + (e.isCancelled() ? "cancelled" : "applied (health " + p.getHealth() + ")"));
            }
            case "food" -> {
                FoodLevelChangeEvent e = new FoodLevelChangeEvent(p, Integer.parseInt(a[2]));
                pluginManager.callEvent(e);
                if (!e.isCancelled()) p.setFoodLevel(e.getFoodLevel());
                print(what + (e.isCancelled() ? "cancelled" : "applied (food " + p.getFoodLevel() + ")"));
            }
            case "regain" -> {
                EntityRegainHealthEvent e = new EntityRegainHealthEvent(p, Double.parseDouble(a[2]));
                pluginManager.callEvent(e);
                // Capped at a fixed 20 rather than the player's maximum health attribute.
                if (!e.isCancelled()) p.setHealth(Math.min(20, p.getHealth() + e.getAmount()));
                print(what + (e.isCancelled() ? "cancelled" : "applied (health " + p.getHealth() + ")"));
            }
            default -> {
                PlayerPortalEvent e = new PlayerPortalEvent(p, p.getLocation(), world(a[2]).getSpawnLocation());
                pluginManager.callEvent(e);
                if (!e.isCancelled()) p.teleport(e.getTo());
                print(what + (e.isCancelled() ? "cancelled" : "applied (now in " + p.getWorld().getName() + ")"));
            }
        }
    }

    private void balance(String[] a) {
        if (!vault) throw new IllegalStateException("no Vault");
        OfflinePlayer p = getOfflinePlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes(StandardCharsets.UTF_8)));
        if (a.length > 2) bank.balances.put(p.getUniqueId(), Double.parseDouble(a[2]));
        print("balance " + a[1] + ": " + bank.format(bank.getBalance(p)));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public Messenger getMessenger() { return messenger; }
    public List<World> getWorlds() { return new ArrayList<>(worlds); }
    public File getWorldContainer() { return dir; }
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players); }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }
    public void shutdown() { stop(); }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w;
        return null;
    }

    public Player getPlayer(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player p : players) if (p.getUniqueId().equals(id)) return p;
        return new OfflinePlayer() {
            public UUID getUniqueId() { return id; }
            public String getName() { return names.get(id); }
        };
    }

    /** Loads the world from its folder (made from the creator when new) and fires WorldLoadEvent; a loaded world is returned as it is. */
    public World createWorld(WorldCreator creator) {
        World w = getWorld(creator.name());
        if (w != null) return w;
        // Only WorldLoadEvent is fired; Bukkit fires WorldInitEvent before it.
        w = new World(new File(dir, creator.name()), creator);
        worlds.add(w);
        pluginManager.callEvent(new WorldLoadEvent(w));
        return w;
    }

    /** Refuses (false) for the default world, a world not loaded, or one with players inside. */
    public boolean unloadWorld(World world, boolean save) {
        // No WorldUnloadEvent is fired before the world is removed, unlike Bukkit.
        if (world == worlds.get(0) || !worlds.contains(world) || !world.getPlayers().isEmpty()) return false;
        if (save) world.save();
        worlds.remove(world);
        return true;
    }

    /** Vault stand-in: balances in memory. */
    private static final class Bank implements Economy {
        final Map<UUID, Double> balances = new ConcurrentHashMap<>();

        public double getBalance(OfflinePlayer p) { return balances.getOrDefault(p.getUniqueId(), 0.0); }
        public boolean has(OfflinePlayer p, double amount) { return getBalance(p) >= amount; }
        public String format(double amount) { return String.format(Locale.ROOT, "$%.2f", amount); }

        public EconomyResponse withdrawPlayer(OfflinePlayer p, double amount) {
            double balance = getBalance(p);
            if (balance < amount) return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
            balances.put(p.getUniqueId(), balance - amount);
            return new EconomyResponse(amount, balance - amount, EconomyResponse.ResponseType.SUCCESS, null);
        }

        public EconomyResponse depositPlayer(OfflinePlayer p, double amount) {
            balances.put(p.getUniqueId(), getBalance(p) + amount);
            return new EconomyResponse(amount, getBalance(p), EconomyResponse.ResponseType.SUCCESS, null);
        }
    }
}
