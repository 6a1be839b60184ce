// The console host: loads the plug-in jar into the stand-in server as a server does, joins one
// player in the island world, and reads typed lines until "stop" or the end of input.
package consolehost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import pl.islandworld.api.IslandWorldApi;
import pl.islandworld.api.events.IslandDeleteEvent;

public class ConsoleHost {
	public final Server server;
	public JavaPlugin plugin;
	public Player player;
	private Block sign;

	/** The plug-ins folder is made in folder; economy registers the in-memory economy service. */
	public ConsoleHost(File folder, PrintStream out, boolean economy) {
		server = new Server(new File(folder, "plugins"), out);
		IslandWorldApi.setIslandWorld(server.getWorld("islands"));
		if (economy) server.getServicesManager().register(Economy.class, new MemoryEconomy(server));
	}

	public void load(File jar) throws Exception {
		plugin = server.loadPlugin(jar);
		player = server.join("Steve", server.getWorld("islands"));
	}

	/** Runs one typed line on the main thread (the server's lock); false for "stop". */
	public boolean handle(String line) {
		synchronized (server) {
			return run(line);
		}
	}

	private boolean run(String line) {
		String[] words = line.trim().split(" +", 2);
		try {
			switch (words[0]) {
				case "stop":
					return false;
				case "":
					break;
				case "click":
					click(Integer.parseInt(words[1]));
					break;
				case "sign":
					placeSign(words[1].split("\\|", -1));
					break;
				case "use":
					server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
					break;
				case "world":
					player.setWorld(server.getWorld(words[1]));
					server.print(player.getName() + " is now in world " + player.getWorld().getName());
					break;
				case "delete-island":
					server.print("The island of " + player.getName() + " is deleted");
					server.getPluginManager().callEvent(new IslandDeleteEvent(player.getName()));
					break;
				default:
					if (words[0].startsWith("/")) server.dispatchCommand(player, line.trim().substring(1));
					else server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		} catch (RuntimeException e) {
			server.print("Error: " + e);
		}
		return true;
	}

	/** A click that no listener cancels takes the item out of the screen. */
	private void click(int slot) {
		Inventory screen = player.getOpenInventory();
		if (screen == null) {
			server.print("No screen is open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, screen, slot);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) server.print("[click cancelled]");
		else if (screen.getItem(slot) != null) {
			player.getInventory().addItem(screen.getItem(slot));
			screen.setItem(slot, null);
		}
	}

	private void placeSign(String[] typed) {
		String[] lines = {"", "", "", ""};
		System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, lines.length));
		sign = new Block(Material.SIGN_POST, new Sign(lines));
		server.getPluginManager().callEvent(new SignChangeEvent(player, lines));
		server.print("[sign] " + String.join(" | ", lines));
	}

	public void stop() {
		server.shutdown();
	}

	/** Arguments: the plug-in jar, then "no-economy" to start without an economy service. */
	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File("."), System.out, !(args.length > 1 && args[1].equals("no-economy")));
		host.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		boolean echo = System.console() == null;
		String line;
		while ((line = in.readLine()) != null) {
			if (echo) host.server.print("> " + line);
			if (!host.handle(line)) break;
		}
		host.stop();
	}
}
