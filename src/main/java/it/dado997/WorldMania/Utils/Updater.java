package it.dado997.WorldMania.Utils;

import it.dado997.WorldMania.BootStrap.SpigotBootStrap;
import it.dado997.WorldMania.Gui.GUIs.NewUpdateView;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.bukkit.entity.Player;

public class Updater {
	enum UpdateState {
		UP_TO_DATE,
		OUTDATED,
		UNKNOWN
	}
	
	/**
	 * Suggests to player an update, if plugin is not up to date
	 * @param mania plugin instance
	 * @param player player to suggest the update
	 * @param spigotId spigot id of the plugin
	 * @param force forces update suggestion, even if it was already suggested
	 */
	public static void suggestUpdateIfAvailable (final SpigotBootStrap mania, Player player, int spigotId, boolean force) {
		// Without force, a player who was already shown the update view is skipped.
		if(!force && askedPlayers.contains(player)) return;
		mania.getScheduler().runAsync(() -> {
			UpdateState updateState = getUpdateState (mania, spigotId);
			// Only OUTDATED reaches the view; UP_TO_DATE and UNKNOWN end here without recording
			// the player.
			if(updateState == UpdateState.UP_TO_DATE) return;
			if (updateState == UpdateState.UNKNOWN)
				return;
			else {
				// A player is recorded only when an update is found, so failed checks are retried
				// next time. Recording is atomic, so of two checks at once only one opens the view.
				if (!askedPlayers.add(player) && !force) return;
				final String current = mania.getVersion();
				final String newest = getNewestVersionOnServer(spigotId);
				// The version lookups run async, then the view is opened through the scheduler's
				// run.
				mania.getScheduler().run(() -> {
					new NewUpdateView(player, mania, current, newest);
				});
			}
		});
	}

	/**
	 * Returns if the server has an updated version of the plugin
	 * @param mania plugin instance
	 * @param spigotId spigot id of the plugin
	 * @return the update state, UNKNOWN if the newest version could not be retrieved
 	 */
	private static UpdateState getUpdateState(SpigotBootStrap mania, int spigotId) {
		String current = mania.getVersion();
		String newest = getNewestVersionOnServer(spigotId);
		if(newest == null) return UpdateState.UNKNOWN;
		// Any difference counts as OUTDATED, ignoring case: "1.2" against "1.1" is OUTDATED too.
		return current.equalsIgnoreCase(newest)?UpdateState.UP_TO_DATE:UpdateState.OUTDATED;
	}

	/**
	 * Retrieves newest version of this plugin on Spigot servers
	 *
	 * @param resourceid  resource id at Spigot website
	 * @return String containing newest version available
	 */
	private static String getNewestVersionOnServer(int resourceid) {
		String updateUrl = "https://api.spigotmc.org/legacy/update.php?resource=" + resourceid;
		try {
			URL url = new URL(updateUrl);
			String newestVersion = IOUtils.toString(url, "UTF-8");
			// A response without a dot is not taken as a version, and UNKNOWN results.
			if (!newestVersion.contains(".")) return null;
			return newestVersion;
		} catch (IOException e) {
			return null;
		}
	}

	private static Set<Player> askedPlayers = Collections.synchronizedSet(new HashSet<>());
}
