// Stand-in for the island plug-in's API: ready once the host has set the island world.
package pl.islandworld.api;

import org.bukkit.World;

public class IslandWorldApi {
	private static World islandWorld;

	/** Set by the host; null leaves the API not ready. */
	public static void setIslandWorld(World world) {
		islandWorld = world;
	}

	public static boolean isInitialized() {
		return islandWorld != null;
	}

	public static World getIslandWorld() {
		return islandWorld;
	}
}
