/*
 * Handles the plugin's player command by taking the first argument as a subcommand and the second
 * as a page or numeric id, then handing the work to the main plugin object. Each handler checks
 * its own permission node first and reports failures through the plugin's localized messages.
 * Subcommand names and help text come from the static settings in Cfg, so both follow whatever
 * aliases were loaded last.
 */
package pl.ralravel.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pl.islandworld.api.IslandWorldApi;
import pl.ralravel.IWChallenges;
import pl.ralravel.configuration.Cfg;

/**
 * Command executor that holds the plugin reference and routes each subcommand to one private
 * handler.
 */
public class Challenges implements CommandExecutor {
	
	public Challenges(IWChallenges plugin) {this.plugin = plugin;}
	private final IWChallenges plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] split) {
		if (plugin == null) return false;
		if (!(sender instanceof Player)) return false;
		Player player = (Player) sender;

		String param1 = null;
		String param2 = null;
		if (split.length >= 1) param1 = split[0];
		if (split.length >= 2) param2 = split[1];

		if (param1 == null) showUsage(player);
		else if (param1.equalsIgnoreCase("list")  || param1.equalsIgnoreCase(Cfg.CMD_LIST)) commandList(player, param2, Cfg.USE_GUI, false);
		else if (param1.equalsIgnoreCase("info") 	|| param1.equalsIgnoreCase(Cfg.CMD_INFO)) commandInfo(player, param2, Cfg.USE_GUI);
		else if (param1.equalsIgnoreCase("listrewards") || param1.equalsIgnoreCase(Cfg.CMD_LISR)) commandList(player, param2, Cfg.USE_GUI, true);
		else if (param1.equalsIgnoreCase("complete") || param1.equalsIgnoreCase(Cfg.CMD_COMP)) commandComplete(player, param2);
		else if (param1.equalsIgnoreCase("achievements") || param1.equalsIgnoreCase(Cfg.CMD_ACHI)) commandAchievements(player, param2, Cfg.USE_GUI);
		else if (param1.equalsIgnoreCase("finish") || param1.equalsIgnoreCase(Cfg.CMD_ACFI)) commandFinish(player, param2);
		else if (param1.equalsIgnoreCase("all") || param1.equalsIgnoreCase(Cfg.CMD_ALL)) commandAll(player);
		else if (param1.equalsIgnoreCase("iteminfo")) commandItemInfo(player);
		else if (param1.equalsIgnoreCase("reload")) commandReload(player);

		return true;
	}
	
	/**
	 * A missing or non-numeric page falls back to 0. The lowercased player name is passed as the
	 * key for that player's progress. The rewardIcons flag is the only difference between "list"
	 * and "listrewards".
	 */
	private boolean commandList(Player player, String page, boolean gui, boolean rewardIcons){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.list")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		int from = 0;
		if (plugin.isDigit(page)) from = Integer.valueOf(page);
		if (gui) plugin.showChallengeListGui(player, player.getName().toLowerCase(), from, rewardIcons);
		else plugin.showChallengeList(player, player.getName().toLowerCase(), from);
		return true;
	}
	
	/**
	 * This reads the page the same way as the list command, but it only shows output when the GUI
	 * setting is on.
	 */
	private boolean commandAchievements(Player player, String page, boolean gui){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.achievements")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		int from = 0;
		if (plugin.isDigit(page)) from = Integer.valueOf(page);
		if (gui) plugin.showAchievementsListGui(player, from);	
		return true;
	}
	
	/**
	 * A usable numeric id shows that one challenge. Anything else, including no argument, shows
	 * the general info view.
	 */
	private boolean commandInfo(Player player, String idnum, boolean gui){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.info")) return plugin.showError(player, plugin.getLoc("iwc-error-no-perms"));
		if (idnum != null && !idnum.isEmpty() && plugin.isDigit(idnum)) plugin.infoChallenge(player, Integer.valueOf(idnum), gui);
		else plugin.infoGlobal(player, gui);	
		return true;
	}
	
	/**
	 * When only the island world is allowed, the world check runs before the id is parsed, so a
	 * wrong world is reported even for a bad id. With no id, the player sees the usage line and
	 * the method returns false.
	 */
	private boolean commandComplete(Player player, String idnum){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.complete")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		if (idnum != null && !idnum.isEmpty()){
			if (Cfg.ONLY_ISLANDWORLD && !IslandWorldApi.getIslandWorld().equals(player.getWorld())) return plugin.showError(player, plugin.getLoc("iwc-error-cha-world"));
			if (plugin.isDigit(idnum)) {plugin.completeChallenge(player, Integer.valueOf(idnum)); return true;}
			else return plugin.showError(player, plugin.getLoc("iwc-error-cha-id"));
		} else {
			plugin.showMessage(player, plugin.getLoc("iwc-usage"));
			plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-comp")));
			return false;
		}
	}
	
	/**
	 * This works like commandComplete step for step, but the numeric id goes to achievement
	 * completion instead.
	 */
	private boolean commandFinish(Player player, String idnum){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.finish")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		if (idnum != null && !idnum.isEmpty()){
			if (Cfg.ONLY_ISLANDWORLD && !IslandWorldApi.getIslandWorld().equals(player.getWorld())) return plugin.showError(player, plugin.getLoc("iwc-error-cha-world"));
			if (plugin.isDigit(idnum)) {plugin.completeAchievement(player, Integer.valueOf(idnum)); return true;}
			else return plugin.showError(player, plugin.getLoc("iwc-error-cha-id"));
		} else {
			plugin.showMessage(player, plugin.getLoc("iwc-usage"));
			plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-achi-comp")));
			return false;
		}
	}
	
	/**
	 * A reward of "none" turns this subcommand off without any message, and that check runs before
	 * the permission check. The configured reward command only runs once the plugin confirms every
	 * challenge is done.
	 */
	private boolean commandAll(Player player){
		if (player == null) return false;
		if (Cfg.ALL_REWARD.equalsIgnoreCase("none")) return false;
		if (!player.hasPermission("islandworld.challenges.all")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		if (plugin.checkAllCompleted(player)) {
			plugin.runCommand(player, Cfg.ALL_REWARD);
			plugin.showMessage(player, plugin.getLoc("iwc-info-all"));
			return true;
		} else return plugin.showError(player, plugin.getLoc("iwc-error-cha-all"));	
	}
	
	/**
	 * Shows the held item's numeric type id, data value and material name, which helps an admin
	 * write challenge requirements.
	 */
	private boolean commandItemInfo(Player player){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.iteminfo")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		ItemStack item = player.getItemInHand();
		if (item != null) plugin.showOpMessage(player, "Item: ["+item.getTypeId()+":"+item.getData().getData()+"]["+item.getType()+"]");
		return true;
	}
	
	/**
	 * Order matters here. The file config is reloaded first, then a new Cfg is built so its static
	 * plugin reference is set, then setupDefaults re-reads every static setting, and loadData runs
	 * last.
	 */
	private boolean commandReload(Player player){
		if (player == null) return false;
		if (!player.hasPermission("islandworld.challenges.reload")) return plugin.showError(player, plugin.getLoc("error-no-perms"));
		plugin.reloadConfig(); IWChallenges.cfg = new Cfg(plugin); IWChallenges.cfg.setupDefaults(); plugin.loadData();
		plugin.showMessage(player, "Configuration reloaded");
		return true;
	}
	
	/**
	 * The list-rewards line only appears when the GUI is on, the "all" line only when a reward is
	 * set, and the achievement lines only when achievements are on.
	 */
	private void showUsage(Player player){
		plugin.showMessage(player, plugin.getName()+" v"+plugin.getDescription().getVersion());
		plugin.showMessage(player, plugin.getLoc("iwc-usage"));
		plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha")));
		plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-info")));
		plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-list")));
		if (Cfg.USE_GUI) plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-list-rew")));
		if (!Cfg.ALL_REWARD.equalsIgnoreCase("none")) plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-all")));
		plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-cha-comp")));
		if (Cfg.USE_ACHI) {
			plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-achi")));
			plugin.showMessage(player, replaceCustom(plugin.getLoc("iwc-command-achi-comp")));
		}
	}
	
	/**
	 * Swaps each placeholder token in a localized help string for the configured subcommand name.
	 * That way the help text shows the aliases players actually type, such as "%lst%" becoming the
	 * custom list word.
	 */
	private String replaceCustom(String orginal){
		orginal = orginal.replaceAll("%cmd%", Cfg.CMD_NAME);
		orginal = orginal.replaceAll("%inf%", Cfg.CMD_INFO);
		orginal = orginal.replaceAll("%lst%", Cfg.CMD_LIST);
		orginal = orginal.replaceAll("%cpt%", Cfg.CMD_COMP);
		orginal = orginal.replaceAll("%ach%", Cfg.CMD_ACHI);
		orginal = orginal.replaceAll("%acf%", Cfg.CMD_ACFI);
		orginal = orginal.replaceAll("%lsr%", Cfg.CMD_LISR);
		orginal = orginal.replaceAll("%all%", Cfg.CMD_ALL);
		return orginal;
	}

}
