/*
 * Returns a window of height lore lines that advances one line every 150 ms since time and wraps
 * around; arrays no longer than height come back as they are.
 */
package it.dado997.WorldMania.Gui.Animations;

import java.util.ArrayList;
import java.util.Arrays;

public class LoreScroller {

	public static String[] scroller(String[] array, int height, long time) {
		if (array.length <= height)
			return array;
		ArrayList<String> lore = new ArrayList<String>();
		lore.addAll(Arrays.asList(array));
		lore.addAll(Arrays.asList(array));
		lore.addAll(Arrays.asList(array));

		long elapsed = System.currentTimeMillis() - time;
		// For example, 1000 ms elapsed gives 6, and with 4 lines the window starts at index 2.
		int start = Math.round(elapsed / 150L) % array.length;

		return lore.subList(start, start + height).toArray(new String[0]);
	}

}
