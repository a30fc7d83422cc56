package it.dado997.WorldMania.Gui.Legacy;

import it.dado997.WorldMania.Gui.ActionType;
import it.dado997.WorldMania.Gui.CustomItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Abstract class defining a clickable GUIItem managed by a Gui
 */
public abstract class ClickableGUIItem extends GUIItem {
	/**
	 * Constructor passing the params to the super class one
	 */
	public ClickableGUIItem(ItemStack i) {
		// The item is forwarded unchanged; this class keeps no state of its own.
		super(i);
	}

	/**
	 * Constructor passing the params to the super class one
	 */
	public ClickableGUIItem(CustomItem i) {
		// CustomItem is handed to GUIItem as is, with no conversion to ItemStack here.
		super(i);
	}

	/**
	 * Constructor passing the params to the super class one
	 */
	public ClickableGUIItem(ItemStack i, int slot) {
		// The slot is forwarded unchanged; no range check happens at this level.
		super(i, slot);
	}

	/**
	 * Constructor passing the params to the super class one
	 */
	public ClickableGUIItem(CustomItem i, int slot) {
		super(i, slot);
	}

	/**
	 * @param p      The player interacting
	 * @param action The action done
	 */
	public abstract void onClick(Player p, ActionType action);
}
