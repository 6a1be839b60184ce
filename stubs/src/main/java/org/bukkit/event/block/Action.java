// Stand-in for the server API: how a player acted on a block.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
