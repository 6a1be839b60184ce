// Stand-in for the server API: a joined player, with a world, an inventory, the screen that is open,
// and the permission nodes that are granted. What the player is shown goes to the server's output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Inventory inventory;
	private World world;
	private Inventory openInventory;
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;

	public Player(Server server, String name, World world) {
		this.server = server;
		this.name = name;
		this.world = world;
		this.inventory = new Inventory(36, name, name);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The held item is the first hotbar slot; an empty hand holds air. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory screen) {
		openInventory = screen;
		server.print("[screen] " + screen.getName());
		for (int slot = 0; slot < screen.getSize(); slot++) {
			if (screen.getItem(slot) != null) server.print("  " + slot + ": " + screen.getItem(slot));
		}
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** The client is sent its inventory; the stand-in has no client. */
	public void updateInventory() {
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}
}
