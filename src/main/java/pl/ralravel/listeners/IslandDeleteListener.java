/*
 * Listens to island events from the IslandWorld API. When an island is deleted and
 * Cfg.DELETE_CHALLENGES is set, the plugin removes the owner's challenge records, keyed by the
 * lower-cased owner name. Island creation and player joins are only logged.
 */
package pl.ralravel.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pl.islandworld.api.events.IslandCreateEvent;
import pl.islandworld.api.events.IslandDeleteEvent;
import pl.ralravel.IWChallenges;
import pl.ralravel.configuration.Cfg;

public class IslandDeleteListener implements Listener {
	/**
	 * The field is static, so all instances use the plugin passed to the most recent constructor.
	 */
	private static IWChallenges plugin;
	
	public IslandDeleteListener(IWChallenges plug) {
		plugin = plug;
	}
	
	@EventHandler
	public void onDelete(IslandDeleteEvent event) {
		plugin.debug("OnIslandDelete");
		if (!Cfg.DELETE_CHALLENGES) return;
		String playerName = event.getOwnerName();
		if (playerName != null) {
			plugin.deleteChallenges(playerName.toLowerCase());
		}
	}
	
	@EventHandler
	public void onCreate(IslandCreateEvent event) {
		plugin.debug("OnIslandCreate");
		
	}	
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		plugin.debug("OnPlayerJoin");
		
	}
}
