// Stand-in for the island plug-in's API: an island was created.
package pl.islandworld.api.events;

import org.bukkit.event.Event;

public class IslandCreateEvent extends Event {
}
