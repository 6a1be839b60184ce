// Stand-in for the server API: a placed block of some material and its state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final BlockState state;

	public Block(Material type, BlockState state) {
		this.type = type;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		return state;
	}
}
