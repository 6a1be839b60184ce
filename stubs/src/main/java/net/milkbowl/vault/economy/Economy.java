// Stand-in for the economy API: the service that pays players.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse depositPlayer(String playerName, double amount);
}
