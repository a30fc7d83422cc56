/*
 * Settings screen for the plugin's MySQL connection. It copies the registry's credentials, SSL
 * flag and pool sizes into fields, lets the player edit those copies, and tracks progress in a
 * SaveState. Any edit marks the changes unsaved, an asynchronous connection test moves them to
 * correct or invalid, and saving is offered only after a correct test. Saving writes the copies
 * back to the registry and shuts the server down. Disabling does the same after clearing the
 * stored credentials.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.ActionType;
import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Storage.MySQL.ConnectionFactory;
import it.dado997.WorldMania.Storage.MySQL.ConnectionTestResult;
import it.dado997.WorldMania.Storage.MySQL.MySQLCredentials;
import it.dado997.WorldMania.Storage.MySQL.MySQLRegistry;
import it.dado997.WorldMania.Storage.MySQL.Setup.MySQLSetup;
import it.dado997.WorldMania.Storage.MySQL.Setup.SetupStage;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Tools;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MySQLGUI extends GUI {

    public WorldMania plugin;
    private final MySQLRegistry registry;
    /**
     * This field and ssl, minimumIdle and maximumPoolSize are working copies changed by the
     * buttons. The registry is updated only by the save or disable action.
     */
    private MySQLCredentials credentials;
    /**
     * True while the connection test runs. The async task sets it and clears it.
     */
    private boolean loading;
    private SaveState state;
    /**
     * Reason shown in the invalid state, taken either from a failed test or from missing
     * credentials.
     */
    private String error;
    private boolean ssl;
    private int minimumIdle;
    private int maximumPoolSize;

    public MySQLGUI(Player player, WorldMania plugin) {
        super(player, plugin);
        this.plugin = plugin;
        this.registry = plugin.getMySQLManager().getRegistry();
        this.credentials = this.registry.getCredentials();
        this.ssl = this.registry.hasSSL();
        this.minimumIdle = this.registry.getMinimumIdle();
        this.maximumPoolSize = this.registry.getMaximumPoolSize();

        // Starts as saved, because the working copies equal the registry values on open.
        this.state = SaveState.SAVED;
    }

    @Override
    protected void construct(Model model) {
        model.setTitle("MySQL");
        model.setSlots(27);

        model.button(4, this::SSLButton);
        model.button(5, this::minimumIdle);
        model.button(6, this::maximumPoolSize);

        boolean enabled = plugin.getMySQLManager().isEnabled();

        model.button(11, this::credentialsButton);

        // With MySQL enabled, the action button sits in slot 16 so that the disable button can
        // take 17; otherwise it takes 17. While a test runs, the action button is replaced by the
        // loading button, which has no action.
        model.button(enabled ? 16 : 17, this.loading ? this::loadingButton : this::actionButton);

        if (enabled) {
            model.button(17, this::disableButton);
        }

        // Back button
        model.button(27, this::backButton);

    }

    private void SSLButton(Button b) {
        b.material(XMaterial.INK_SAC)
                .name(Animation.wave("SSL", Colors.Black, Colors.Yellow))
                .lore(this.ssl ? T.GUI_CLICK_TO_DISABLE_SSL.toString() : T.GUI_CLICK_TO_ENABLE_SSL.toString());

        b.action((action) -> {
            // Every toggle counts as an edit, even toggling back, so the settings must be tested
            // again before they can be saved.
            this.ssl = !this.ssl;
            this.state = SaveState.UNSAVED_CHANGES;
        });
    }

    private void minimumIdle(Button b) {
        b.material(XMaterial.COBBLESTONE_SLAB)
                .name(Animation.wave("minimumIdle", Colors.MediumVioletRed, Colors.FloralWhite))
                .lore(T.GUI_LEFT_CLICK_INCREASE.toString(),
                        T.GUI_RIGHT_CLICK_DECREASE.toString(),
                        T.GUI_CURRENTLY.toString() + this.minimumIdle);

        b.action((action) -> {
            // Left click adds one and right click subtracts one. Any other click type changes
            // neither the value nor the state.
            if (action == ActionType.LEFT) {
                this.minimumIdle++;
                this.state = SaveState.UNSAVED_CHANGES;
            } else if (action == ActionType.RIGHT) {
                this.minimumIdle--;
                this.state = SaveState.UNSAVED_CHANGES;
            }
        });
    }

    private void maximumPoolSize(Button b) {

        b.material(XMaterial.STONE)
                .name(Animation.wave("maximumPoolSize", Colors.BlueViolet, Colors.FloralWhite))
                .lore(T.GUI_LEFT_CLICK_INCREASE.toString(),
                        T.GUI_RIGHT_CLICK_DECREASE.toString(),
                        T.GUI_CURRENTLY.toString() + this.maximumPoolSize);

        // Same left and right stepping as minimumIdle, applied to the pool size.
        b.action((action) -> {
           if (action == ActionType.LEFT) {
               this.maximumPoolSize++;
               this.state = SaveState.UNSAVED_CHANGES;
           } else if (action == ActionType.RIGHT) {
               this.maximumPoolSize--;
               this.state = SaveState.UNSAVED_CHANGES;
           }
        });

    }

    private void credentialsButton(Button b) {
        b.material(XMaterial.PAPER)
                .name(Animation.wave(T.MYSQL_CREDENTIALS.toString(), Colors.Gold, Colors.Yellow))
                .lore(this.credentials != null
                        ? T.MYSQL_CREDENTIALS_LORE.toString() : T.MYSQL_CREDENTIALS_CLEAR_LORE.toString());
        b.action((action) -> {
            // When credentials are set, a click clears them as an unsaved edit instead of starting
            // setup.
            if (this.credentials != null) {
                this.credentials = null;
                this.state = SaveState.UNSAVED_CHANGES;
                return;
            }

            // Fresh blank credentials are filled one field per setup stage: hostname, port,
            // database, username, then password. They become the working copy only in
            // onCompletion, so closing the setup early leaves the working copy null.
            MySQLCredentials credentials = new MySQLCredentials("", "", "", "", "");

            new MySQLSetup(p, plugin) {

                @Override
                public void onClose() {
                    MySQLGUI.this.reopen();
                }

                @Override
                public void onCompletion() {
                    MySQLGUI.this.credentials = credentials;
                    MySQLGUI.this.state = SaveState.UNSAVED_CHANGES;
                    MySQLGUI.this.reopen();
                }

                @Override
                public SetupStage[] getStages() {
                    return new SetupStage[] {
                            new SetupStage("Hostname", credentials::setHostname),
                            new SetupStage("Port", credentials::setPort),
                            new SetupStage("Database", credentials::setDatabase),
                            new SetupStage("Username", credentials::setUsername),
                            new SetupStage("Password", credentials::setPassword)
                    };
                }
            };
        });
    }

    private void actionButton(Button b) {
        switch (this.state) {
            // There is nothing to test or save, so the button gets no action in this state.
            case SAVED:
                b.material(XMaterial.STONE)
                        .name(Animation.wave(T.MYSQL_SAVED.toString(),
                                Colors.Gray, Colors.White))
                        .lore(T.MYSQL_SAVED_LORE.toString());
                break;
            case UNSAVED_CHANGES:
                b.material(XMaterial.EMERALD_ORE)
                        .name(Animation.wave(T.MYSQL_TEST.toString(),
                                Colors.Green, Colors.White))
                        .lore(T.MYSQL_TEST_LORE.toString());

                // With no credentials, the state flips to invalid during this build. This render
                // still shows the test button, but the next rebuild shows the failure with the
                // missing-credentials message.
                if (this.credentials == null) {
                    this.state = SaveState.INVALID_UNSAVED_CHANGES;
                    this.error = T.MYSQL_CREDENTIALS_NOT_FOUNDED.toString();
                }
                b.action((action) -> {
                    // The test runs on the scheduler's async task. It builds a ConnectionFactory
                    // from the working copies, closes it right after testing, and records the
                    // outcome in state and error for the next rebuild.
                    plugin.getScheduler().runAsync(() -> {
                        this.loading = true;
                        ConnectionFactory connectionFactory = new ConnectionFactory(this.credentials, this.ssl, this.minimumIdle, this.maximumPoolSize);
                        ConnectionTestResult result = connectionFactory.testConnection();
                        connectionFactory.close();
                        this.loading = false;
                        if (result.isValid()) {
                            this.state = SaveState.CORRECT_UNSAVED_CHANGES;
                        } else {
                            this.state = SaveState.INVALID_UNSAVED_CHANGES;
                            this.error = result.getError();
                        }
                    });
                });

                break;
            case CORRECT_UNSAVED_CHANGES:
                b.material(XMaterial.EMERALD_BLOCK)
                        .name(Animation.wave(T.MYSQL_SAVE.toString(),
                                Colors.Green, Colors.White))
                        .lore(T.MYSQL_SAVE_LORE.toString(), T.MYSQL_SHUTDOWN.toString());
                b.action((action) -> {
                    // Writes all four working values to the registry, marks the screen saved, then
                    // stops the server with Bukkit.shutdown().
                    this.registry.setCredentials(this.credentials);
                    this.registry.setSSL(this.ssl);
                    this.registry.setMinimumIdle(this.minimumIdle);
                    this.registry.setMaximumPoolSize(this.maximumPoolSize);
                    this.state = SaveState.SAVED;
                    Bukkit.shutdown();
                });
                break;
            case INVALID_UNSAVED_CHANGES:
                // This state gives the button no action. The player leaves it by making another
                // edit, which sets unsaved changes and brings back the test button.
                b.material(XMaterial.REDSTONE_BLOCK)
                        .name(Animation.wave(T.MYSQL_CONNECTION_FAILED.toString(),
                                Colors.Red, Colors.White))
                        .lore(T.MYSQL_CONNECTION_FAILED_LORE.toString(), "", T.MYSQL_CONNECTION_FAILED_LORE2.toString());

                // The error is split by Tools.lineSplitter with 60 as its second argument, and
                // each piece is appended as a white lore line below the fixed text.
                String[] errorLines = Tools.lineSplitter(this.error, 60);

                for (String e : errorLines) {
                    b.item().appendLore("§f" + e);
                }
                break;
        }
    }

    private void loadingButton(Button b) {
        b.material(XMaterial.YELLOW_WOOL)
                .name(Animation.wave(T.MYSQL_CONNECTING.toString(),
                        Colors.Yellow, Colors.White))
                .lore(T.MYSQL_CONNECTING_LORE.toString());
    }

    private void disableButton(Button b) {
        b.material(XMaterial.RED_WOOL)
                .name(Animation.wave(T.MYSQL_DISABLE.toString(),
                        Colors.Red, Colors.White))
                .lore(T.MYSQL_DISABLE.toString() + " MySQL");
        b.item().appendLore(T.MYSQL_SHUTDOWN.toString());

        b.action((action) -> {
            // Clears both the working copy and the stored credentials, marks the screen saved and
            // shuts the server down.
            this.credentials = null;
            this.registry.clearCredentials();
            this.state = SaveState.SAVED;
            Bukkit.shutdown();
        });
    }

    public void backButton(Button button) {
        button.material(XMaterial.ARROW)
                .name(T.GUI_PREVIOUS.toString())
                .lore(T.GUI_PREVIOUS_LORE.toString());
        button.action((action) -> new Overview(p, plugin));
    }

    /**
     * SAVED means the working values equal what was last loaded or stored. UNSAVED_CHANGES means
     * an edit awaits a test. CORRECT_UNSAVED_CHANGES means the last test passed and saving is
     * offered. INVALID_UNSAVED_CHANGES means the test failed or credentials are missing, with the
     * reason held in error.
     */
    public enum SaveState {
        SAVED,
        UNSAVED_CHANGES,
        CORRECT_UNSAVED_CHANGES,
        INVALID_UNSAVED_CHANGES
    }

}
