// Stand-in for the server API: the state of a block.
package org.bukkit.block;

public interface BlockState {
}
