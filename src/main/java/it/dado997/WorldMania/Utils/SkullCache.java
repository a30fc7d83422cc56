/*
 * Creates player-head items with a given skin texture and stores a copy of each in a static map
 * keyed by texture URL; the same URL replaces the earlier entry.
 */
package it.dado997.WorldMania.Utils;

import it.dado997.WorldMania.Gui.CustomItem;
import it.dado997.WorldMania.Gui.XMaterial;

import java.util.HashMap;
import java.util.List;

public class SkullCache {

	private static HashMap<String, CustomItem> cache = new HashMap<>();
	private static List<SkinTexture> queue;
	private static boolean preloadTask;
	
	public static CustomItem getSkull(SkinTexture skullTexture) {
		CustomItem item = new CustomItem(XMaterial.PLAYER_HEAD).setSkullTexture(skullTexture);
		cache.put(skullTexture.getUrl(),item.clone());
		return item;
	}

}
