package pl.ralravel;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.economy.Economy;

/**
 * Money rewards through the economy service that another plugin registers with the server.
 */
public class IWEco {
	private static Economy economy = null;

	/**
	 * @return false when no plugin provides an economy service
	 */
	public static boolean setupEconomy(IWChallenges plugin) {
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) return false;
		economy = rsp.getProvider();
		return economy != null;
	}

	/**
	 * Pays the amount to the player.
	 * @return true if the payment went through
	 */
	public static boolean ecoGive(IWChallenges plugin, Player player, int amount) {
		if (economy == null) return false;
		plugin.debug("Paying "+amount+" to "+player.getName());
		return economy.depositPlayer(player.getName(), amount).transactionSuccess();
	}
}
