// Stand-in for the server API: an event. The plugin manager hands events to the @EventHandler methods
// by their parameter type, so the handler lists are not used.
package org.bukkit.event;

public abstract class Event {
	public HandlerList getHandlers() {
		return null;
	}
}
