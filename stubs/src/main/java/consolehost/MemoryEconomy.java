// Stand-in for an economy plug-in: keeps the balances in memory and prints each payment.
package consolehost;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();
	private final Server server;

	public MemoryEconomy(Server server) {
		this.server = server;
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		double balance = balances.merge(playerName, amount, Double::sum);
		server.print("[economy] " + playerName + " +" + amount + ", balance " + balance);
		// Every deposit succeeds in this stub, even a negative one, whereas a real economy
		// provider can report a failure.
		return new EconomyResponse(true);
	}
}
