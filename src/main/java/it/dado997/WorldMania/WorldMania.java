/*
 * Wires the plug-in together on enable. It builds, in order, the settings, the MySQL manager,
 * translations, the syncing agent, world storage, the world manager and the optional Vault payment
 * processor, then commands and listeners, then a one-tick timer that fires UpdateEvents. Last, it
 * loads the worlds marked for startup. World storage is built only after the agent has been
 * chosen. reload rebuilds settings, translations and world storage but keeps the MySQL manager,
 * agent, world manager and payment processor from enable.
 */
package it.dado997.WorldMania;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Commands.WorldManiaCommand;
import it.dado997.WorldMania.Commands.WorldManiaTP;
import it.dado997.WorldMania.Gui.GUIListener;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Objects.SettingsApplier;
import it.dado997.WorldMania.Objects.TimeWeatherLocker;
import it.dado997.WorldMania.Objects.WorldManager;
import it.dado997.WorldMania.Payments.PaymentProcessor;
import it.dado997.WorldMania.Payments.VaultProcessor;
import it.dado997.WorldMania.Settings.RegistryStorable;
import it.dado997.WorldMania.Settings.WorldManiaSettings;
import it.dado997.WorldMania.Storage.FlatFileImplementation;
import it.dado997.WorldMania.Storage.MySQL.MySQLImplementation;
import it.dado997.WorldMania.Storage.MySQL.MySQLManager;
import it.dado997.WorldMania.Storage.Storages.CustomWorldCreator;
import it.dado997.WorldMania.Storage.Storages.WorldCollection;
import it.dado997.WorldMania.Storage.Storages.WorldStorage;
import it.dado997.WorldMania.Storage.SyncingAgent.SpigotSyncingAgent;
import it.dado997.WorldMania.Storage.SyncingAgent.SyncingAgent;
import it.dado997.WorldMania.Storage.System.SystemStorage;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Translations.TranslationManager;
import it.dado997.WorldMania.Translations.TranslationRegistry;
import it.dado997.WorldMania.Utils.Dialog.DialogListener;
import it.dado997.WorldMania.Utils.Task.UpdateEvent;
import it.dado997.WorldMania.Utils.Task.UpdateTime;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * The plug-in's main class: builds and joins every part on enable.
 */
public class WorldMania extends SpigotBootStrap {

    private WorldManiaSettings settings;
    private MySQLManager mySQLManager;
    private TranslationManager translationManager;
    // Storages built before the MySQL check (the registries) register with this one.
    private SyncingAgent syncingAgent = new SyncingAgent.EmptyAgent();
    private WorldStorage worldStorage;
    private WorldManager worldManager;
    private PaymentProcessor paymentProcessor;
    /**
     * Counts timer runs since enable; ticks % period decides which periods fire on a run.
     */
    private long ticks;

    @Override
    public void onEnable() {
        settings = new WorldManiaSettings(new SystemStorage(this));
        // Created before the agent and world storage so isEnabled() can choose both below.
        mySQLManager = new MySQLManager(this);
        loadTranslations();
        // With MySQL off, the empty agent stays in place.
        if (mySQLManager.isEnabled())
            syncingAgent = new SpigotSyncingAgent(this);
        worldStorage = newWorldStorage();
        worldManager = new WorldManager(this);
        // May be null, so users of getPaymentProcessor must allow for it.
        paymentProcessor = findPaymentProcessor();

        new WorldManiaCommand(this);
        new WorldManiaTP(this);
        Bukkit.getPluginManager().registerEvents(new SettingsApplier(this), this);
        Bukkit.getPluginManager().registerEvents(new GUIListener(this), this);
        Bukkit.getPluginManager().registerEvents(new DialogListener(this), this);

        // One UpdateEvent per period: TICK every tick, SEC every 20 ticks.
        getScheduler().runTaskTimer(() -> {
            // At ticks 40, both 40 % 1 and 40 % 20 are 0, so TICK and SEC fire; at 41 only TICK
            // fires.
            for (UpdateTime time : UpdateTime.values())
                if (ticks % time.getTicks() == 0)
                    Bukkit.getPluginManager().callEvent(new UpdateEvent(time));
            // Incremented after the events, so the first run sees 0 and fires every period.
            ticks++;
        }, 0, 1);
        TimeWeatherLocker.start(this);

        // Only worlds flagged for startup that are not already loaded are passed to loadWorld.
        getWorlds().filter(CustomWorld::isLoadingOnStartup).filter(world -> !world.isLoaded())
                .forEach(world -> worldManager.loadWorld(world.getName(), world));
    }

    @Override
    public void onDisable() {
        TimeWeatherLocker.stop(this);
        mySQLManager.close();
    }

    /**
     * Reads the settings, the stored registries and worlds, and the translations again.
     */
    public void reload() {
        // A fresh SystemStorage rereads the settings instead of refreshing the old object.
        settings = new WorldManiaSettings(new SystemStorage(this));
        loadTranslations();
        worldStorage = newWorldStorage();
    }

    private void loadTranslations() {
        TranslationRegistry registry = RegistryStorable.load(this, new TranslationRegistry("English"));
        // A new manager on each call, so files cached by the previous one are read again.
        translationManager = new TranslationManager(this, registry);
        translationManager.registerTranslationHolder(T.class);
    }

    private WorldStorage newWorldStorage() {
        // The backend is passed as a class, to be built through the constructor that
        // StorageImplementation requires.
        return new WorldStorage(this, mySQLManager.isEnabled() ? MySQLImplementation.class : FlatFileImplementation.class);
    }

    /**
     * Vault's economy when the Vault plug-in is there and an economy is registered, else null.
     */
    private PaymentProcessor findPaymentProcessor() {
        // Vault is checked before its Economy registration is looked up.
        if (Bukkit.getPluginManager().getPlugin("Vault") == null)
            return null;
        RegisteredServiceProvider<Economy> economy = Bukkit.getServicesManager().getRegistration(Economy.class);
        // A Vault install with no registered economy also gives null.
        return economy == null ? null : new VaultProcessor(economy.getProvider());
    }

    public WorldCollection getWorlds() {
        return worldStorage.getWorlds();
    }

    public CustomWorldCreator storeWorld(String name) {
        return worldStorage.newWorld(name);
    }

    public String getPrefix() {
        // Minecraft colour codes; the trailing §7 makes the text after the prefix gray.
        return "§8[§bWorldMania§8] §7";
    }

    public WorldManager getWorldManager() {
        return worldManager;
    }

    public WorldManiaSettings getWorldManiaSettings() {
        return settings;
    }

    public PaymentProcessor getPaymentProcessor() {
        return paymentProcessor;
    }

    @Override
    public MySQLManager getMySQLManager() {
        return mySQLManager;
    }

    @Override
    public SyncingAgent getSyncingAgent() {
        return syncingAgent;
    }

    public TranslationManager getTranslationManager() {
        return translationManager;
    }

    public WorldMania getBootstrap() {
        return this;
    }
}
