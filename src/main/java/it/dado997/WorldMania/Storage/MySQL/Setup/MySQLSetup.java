/*
 * Walks a player through a fixed list of chat questions, one UserInput at a time: the constructor
 * fetches the stages and asks the first, and each answer is handed to its stage before the next
 * question opens.
 */
package it.dado997.WorldMania.Storage.MySQL.Setup;

import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.WorldMania;

import org.bukkit.entity.Player;

/**
 * Asks the player each stage in chat, in order. After the last answer onCompletion runs; a dialog
 * left early runs onClose instead.
 */
public abstract class MySQLSetup {
    private final Player player;
    private final WorldMania plugin;
    private final SetupStage[] stages;

    public MySQLSetup(Player player, WorldMania plugin) {
        this.player = player;
        this.plugin = plugin;
        // getStages runs inside the superclass constructor, so a subclass must not rely on its own
        // fields there, as they are not yet assigned.
        this.stages = getStages();
        ask(0);
    }

    private void ask(int index) {
        SetupStage stage = stages[index];
        new UserInput(player, plugin, stage.getName(), "§7Type in chat the " + stage.getName().toLowerCase()) {
            @Override
            public boolean onResult(String answer) {
                stage.set(answer);
                if (index + 1 < stages.length)
                    ask(index + 1);
                else
                    onCompletion();
                return true;
            }

            @Override
            public void onClose(Player p) {
                MySQLSetup.this.onClose();
            }
        };
    }

    public abstract SetupStage[] getStages();

    public abstract void onCompletion();

    public abstract void onClose();
}
