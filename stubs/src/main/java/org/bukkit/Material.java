// Stand-in for the server API: the materials that the plug-in and its bundled challenges use, with
// their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), DIRT(3), COBBLESTONE(4), SAPLING(6), LOG(17), WOOL(35), SIGN_POST(63), WALL_SIGN(68),
	STAINED_GLASS_PANE(160), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), BREAD(297), PAPER(339),
	EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material of exactly that name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
