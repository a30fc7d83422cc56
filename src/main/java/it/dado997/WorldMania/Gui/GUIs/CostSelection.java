/*
 * Lets a player set a world's cost, either by typing it in chat or by stepping it up and down with
 * buttons, and saves it to the CustomWorld on confirm. The working amount and the chosen step size
 * live in fields, so the decrease, increase and confirm buttons all show and change the same
 * value. Pressing Q on either step button cycles the step instead of changing the amount. Nothing
 * is written to the world until the confirm button runs.
 */
package it.dado997.WorldMania.Gui.GUIs;

import it.dado997.WorldMania.Gui.ActionType;
import it.dado997.WorldMania.Gui.Animations.Animation;
import it.dado997.WorldMania.Gui.Animations.Colors;
import it.dado997.WorldMania.Gui.Button;
import it.dado997.WorldMania.Gui.GUI;
import it.dado997.WorldMania.Gui.Model;
import it.dado997.WorldMania.Gui.XMaterial;
import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Translations.T;
import it.dado997.WorldMania.Utils.Dialog.UserInput;
import it.dado997.WorldMania.Utils.Tools;
import it.dado997.WorldMania.WorldMania;

import org.apache.commons.lang3.math.NumberUtils;
import org.bukkit.entity.Player;

public class CostSelection extends GUI {
    /**
     * Step sizes that the step buttons move the amount by; selectedUnit indexes into this array.
     */
    private final float[] units;
    public WorldMania plugin;
    private double amount;
    private CustomWorld world;
    private int selectedUnit;

    public CostSelection(Player p, WorldMania plugin, CustomWorld world) {
        super(p, plugin);
        this.plugin = plugin;
        this.world = world;
        units = new float[]{0.1f, 1, 10, 100, 1000, 10000};
        // The stored cost is a string parsed as a double; a world with no cost starts at 0.
        amount = world.getCost() != null ? Double.parseDouble(world.getCost()) : 0;
        // Index 1 makes the starting step 1.
        selectedUnit = 1;
    }

    @Override
    protected void construct(Model m) {
        m.setTitle("Cost selection");
        m.setSlots(4 * 9);
        m.button(9, this::typeInChat);
        m.button(20, this::decreaseButton);
        m.button(23, this::confirmButton);
        m.button(26, this::increaseButton);
    }

    public void typeInChat(Button b) {
        b.material(XMaterial.PAPER)
                .name("Type in chat")
                .lore("Type in chat the cost.");
        b.action(a -> new UserInput(p, plugin, T.GUI_COST.toString(), "Type in chat the cost.") {
            @Override
            public void onClose(Player player) {
                CostSelection.this.reopen();
            }

            @Override
            public boolean onResult(String result) {
                // Text that NumberUtils.isNumber rejects, or a negative number, is reported to the
                // player and leaves amount unchanged.
                if (!NumberUtils.isNumber(result) || Double.parseDouble(result) < 0) {
                    CostSelection.this.p.sendMessage(CostSelection.this.plugin.getPrefix() + T.INVALID_NUMBER.toString());
                    return false;
                }
                // A typed value between 0 and 1, such as 0.5, is kept as is, whereas stepping down
                // never leaves one.
                amount = Double.parseDouble(result);
                CostSelection.this.reopen();
                return true;
            }
        });
    }

    public void decreaseButton(Button b) {
        b.material(XMaterial.GOLD_BLOCK)
                .name(T.GUI_DECREASE.toString())
                .lore(
                        T.GUI_DECREASE_LORE.toString(),
                        T.GUI_ACTUALLY_COST.toString() + plugin.getPaymentProcessor().moneyToString((float) amount)
                );
        b.item().appendLore(
                T.GUI_USING_UNIT.toString() + Tools.getNumberString(units[selectedUnit]),
                T.GUI_PRESS_Q_CHANGE.toString()
        );
        b.action(a -> {
            if (a == ActionType.Q) {
                switchUnit();
                return;
            }
            // A decrease that would leave less than 1 sets the amount to 0: at 5 with step 10, 5 -
            // 10 = -5 becomes 0, and at 1.05 with step 0.1, the result 0.95 also becomes 0.
            amount -= units[selectedUnit];
            if (amount < 1) {
                amount = 0;
            }
        });
    }

    public void increaseButton(Button b) {
        b.material(XMaterial.GOLD_BLOCK)
                .name(T.GUI_INCREASE.toString())
                .lore(
                        T.GUI_INCREASE_LORE.toString(),
                        T.GUI_ACTUALLY_COST.toString() + plugin.getPaymentProcessor().moneyToString((float) amount)
                );
        b.item().appendLore(
                T.GUI_USING_UNIT.toString() + Tools.getNumberString(units[selectedUnit]),
                T.GUI_PRESS_Q_CHANGE.toString()
        );
        b.action(a -> {
            if (a == ActionType.Q) {
                switchUnit();
                return;
            }
            // There is no upper limit on increases.
            amount += units[selectedUnit];
        });
    }

    public void confirmButton(Button b) {
        b.material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(
                        T.GUI_CONFIRM.toString(),
                        Colors.ForestGreen,
                        Colors.FloralWhite
                ))
                .lore(T.GUI_ACTUALLY_COST.toString() + plugin.getPaymentProcessor().moneyToString((float) amount));
        // The amount is written to the world, then the inventory is closed before the world's
        // settings menu opens.
        b.action(a -> {
            world.setCost(amount);
            p.closeInventory();
            new WorldView(p, plugin, world);
        });
    }

    // Cycles through the step sizes, wrapping back to the first
    public void switchUnit() {
        // From step 10000 (index 5) the index reaches 6, equal to the array length, and wraps to
        // 0, the step 0.1.
        selectedUnit++;
        if (selectedUnit == units.length) {
            selectedUnit = 0;
        }
    }
}
