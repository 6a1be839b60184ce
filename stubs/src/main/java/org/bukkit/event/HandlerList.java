// Stand-in for the server API: the type of an event's handler list.
package org.bukkit.event;

public class HandlerList {
}
