// Stand-in for the server API: the server. It loads a plug-in jar by its plugin.yml into a data folder
// under the plug-ins folder, joins players, routes commands to their executors, runs its own give
// command, and prints to its output what players are shown and the console runs.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final CommandSender console = message -> print("[console] " + message);

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.server = this;
	}

	public void print(String line) {
		out.println(line);
	}

	/** Loads the plug-in from a jar or a folder of classes and enables it. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(pluginsFolder, description.getName()), loader);
		for (String name : description.getCommands()) commands.put(name.toLowerCase(), new Command());
		plugins.add(plugin);
		print("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
		return plugin;
	}

	/** Joins a player in that world, granted every permission node that the plug-ins declare. */
	public Player join(String name, World world) {
		Player player = new Player(this, name, world);
		for (JavaPlugin plugin : plugins) player.permissions.addAll(plugin.getDescription().getPermissions());
		players.put(name.toLowerCase(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent());
		return player;
	}

	/** Stops the timers, then disables the plug-ins, on the main thread. */
	public synchronized void shutdown() {
		scheduler.cancelTasks();
		for (JavaPlugin plugin : plugins) plugin.onDisable();
		plugins.clear();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender == console) print("[console runs] /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = commands.get(words[0].toLowerCase());
		if (command != null) {
			// An executor that returns false gets the command's usage shown, "/<name>" when plugin.yml sets none.
			if (command.getExecutor() != null && !command.getExecutor().onCommand(sender, command, words[0], args))
				sender.sendMessage("/" + words[0].toLowerCase());
			return true;
		}
		if (words[0].equalsIgnoreCase("give") && args.length >= 2) return give(sender, args);
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	/** give <player> <material> [count] [data] */
	private boolean give(CommandSender sender, String[] args) {
		Player player = players.get(args[0].toLowerCase());
		Material material = Material.getMaterial(args[1].toUpperCase());
		if (player == null || material == null) {
			sender.sendMessage("No player " + args[0] + " or no material " + args[1]);
			return false;
		}
		int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
		short data = args.length > 3 ? Short.parseShort(args[3]) : 0;
		player.getInventory().addItem(new ItemStack(material, count, data));
		return true;
	}

	public World getWorld(String name) {
		World world = worlds.get(name);
		if (world == null) worlds.put(name, world = new World(name));
		return world;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
