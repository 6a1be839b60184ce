// Stand-in for the island plug-in's API: an island was deleted.
package pl.islandworld.api.events;

import org.bukkit.event.Event;

public class IslandDeleteEvent extends Event {
	private final String ownerName;

	public IslandDeleteEvent(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerName() {
		return ownerName;
	}
}
