/*
 * Drives the /challenges command through the console host and checks what the player is shown.
 * Each test starts the plugin with chosen config.yml lines, types items and commands as Steve or
 * the console, and matches fragments of the printed output. Stopping and starting again within a
 * test keeps the temporary folder, so saved progress and written files carry over to the next
 * start.
 */
package pl.ralravel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {

	@Test
	void usageShowsTheAliasesAndReloadTakesNewSettingsAndChallenges() throws Exception {
		start("use-gui: true", "all-reward: none", "use-achievements: false", "custom:", "  list: lista");
		String usage = type("/challenges");
		shows(usage, "/challenges lista [page]", "/challenges listrewards [page]");
		lacks(usage, "/challenges all", "achievements", "finish");
		// config.yml is read back because the plugin has saved it with its default keys; the
		// replace calls change nothing unless load-custom: false and use-gui: true appear there
		// word for word.
		String config = read("config.yml");
		write("config.yml", config.replace("lista", "spis").replace("use-gui: true", "use-gui: false").replace("load-custom: false", "load-custom: true"));
		writeCustom(1);
		shows(type("/challenges reload"), "Configuration reloaded");
		shows(type("/challenges"), "/challenges spis [page]");
		shows(type("/challenges spis"), "1000. Custom 1000");
	}

	@Test
	void chatListPagesColoursRewardsAndSkipsCompleted() throws Exception {
		start();
		String list = type("give Steve cobblestone 64", "/challenges complete 1", "/challenges list");
		shows(list, "Challenges, page 1 of 1:", "Every challenge also gives 2 x Bread", "\u00a7a1. Cobblestone generator",
				"reward: 4 x Iron Ingot", "\u00a7c2. Wool trader \u00a77(repeatable)", "reward: 1 x Diamond", "\u00a7c3. Gardener");
		// The host shows "/challenges" to Steve only when the executor returns false, so its
		// absence shows that list was handled.
		lacks(list, "[to Steve] /challenges\n");
		host.stop();
		writeCustom(30);
		// With skip-completed, challenge 1 (completed above and saved at the stop) drops out,
		// leaving 2, 3 and 1000 to 1029: 32 entries, four pages of ten.
		start("skip-completed: true", "load-custom: true");
		// Pages count from 0, so page 1 is the second page: entries 10 to 19, which are 1008 to
		// 1017.
		list = type("/challenges list 1");
		shows(list, "page 2 of 4", "1008. Custom 1008", "1017. Custom 1017");
		lacks(list, "1007.", "1018.");
		// A page past the end shows the last one, entries 30 and 31.
		shows(type("/challenges list 9"), "page 4 of 4", "1029.");
		list = type("/challenges list");
		shows(list, "2. Wool trader");
		lacks(list, "1. Cobblestone");
	}

	@Test
	void completeTakesTheItemsGivesTheRewardsAndRunsTheCommand() throws Exception {
		start();
		// Only the required 64 of the 70 cobblestone are taken, and both the global and the
		// challenge reward are given.
		shows(type("give Steve cobblestone 70", "/challenges complete 1"), "-64 COBBLESTONE:0", "#1 \u00a7acompleted!",
				"+2 BREAD:0", "Global reward: 2 x Bread added.", "+4 IRON_INGOT:0", "Rewards added to your inventory.");
		String out = type("give Steve sapling 8", "give Steve dirt 32", "/challenges complete 3");
		shows(out, "#3 \u00a7acompleted!", "+16 LOG:0", "[console runs] /give Steve emerald 1", "+1 EMERALD:0");
		// Challenge 3 only checks for the sapling and dirt and takes neither.
		lacks(out, "-8 SAPLING", "-32 DIRT");
	}

	@Test
	void completeRefusesWrongInputMissingItemsAndRepeats() throws Exception {
		start();
		shows(type("/challenges complete"), "Usage:", "/challenges complete <id> - complete a challenge");
		shows(type("/challenges complete x"), "Wrong challenge id.");
		shows(type("/challenges complete 0"), "Wrong challenge id.");
		shows(type("/challenges complete 99"), "Challenge #99 \u00a7cdoes not exist.");
		// Wool of data 0 does not count toward wool of data 14, and a refusal takes nothing.
		String out = type("give Steve wool 15 14", "give Steve wool 16 0", "/challenges complete 2");
		shows(out, "#2 \u00a7c- you do not have the required items.");
		lacks(out, "-15 WOOL");
		// 15 plus 1 makes the 16 needed; challenge 2 is repeatable, so a second 16 completes it
		// again.
		shows(type("give Steve wool 1 14", "/challenges complete 2", "give Steve wool 16 14", "/challenges complete 2"),
				"-16 WOOL:14", "#2 \u00a7acompleted!");
		// All 32 wool given have been taken by now, so this try fails.
		lacks(type("/challenges complete 2"), "completed!");
		shows(type("give Steve cobblestone 128", "/challenges complete 1", "/challenges complete 1"), "#1\u00a7a is already completed.");
		host.player.permissions.remove("islandworld.challenges.complete");
		host.player.permissions.remove("islandworld.challenges.info");
		shows(type("/challenges complete 3", "/challenges info"), "You do not have permission to do that.");
		lacks(type("/challenges info"), "Your progress");
	}

	@Test
	void challengeOrderAndTheIslandWorldRule() throws Exception {
		start("challenges-order: true");
		shows(type("give Steve wool 16 14", "/challenges complete 2"), "Complete the challenge before challenge 2 first.");
		shows(type("give Steve cobblestone 64", "/challenges complete 1", "/challenges complete 2"), "#2 \u00a7acompleted!");
		// Outside the island world the world check comes before the id is read, so complete x gets
		// the world message rather than Wrong challenge id.
		String out = type("world nether", "give Steve wool 16 14", "/challenges complete 2", "/challenges complete x", "/challenges finish 1");
		// Splitting on the message and subtracting one counts its occurrences; the newline after
		// the last one keeps split from dropping a trailing piece.
		assertEquals(3, out.split("Challenges can be done only in the island world.").length - 1, out);
		lacks(out, "-16 WOOL");
	}

	@Test
	void infoShowsTheSummaryOrOneChallenge() throws Exception {
		start();
		shows(type("/challenges info"), "Your progress", "Player: \u00a7fSteve", "Completed: \u00a7a0", "To do: \u00a7c3");
		shows(type("/challenges info 3"), "Challenge #3", "Not completed", "Not repeatable", "Gardener", "8 x Sapling",
				"32 x Dirt", "16 x Log", "An emerald", "2 x Bread", "10 money", "\u00a7c/challenges complete 3");
		shows(type("/challenges info 0"), "Wrong challenge id.");
	}

	@Test
	void finishNeedsTheListedChallengesThenGivesTheRewards() throws Exception {
		start();
		shows(type("/challenges finish"), "/challenges finish <id> - finish an achievement");
		shows(type("/challenges finish x"), "Wrong challenge id.");
		// A non-number still gets the challenge-id message, while 0 gets the achievement one.
		shows(type("/challenges finish 0"), "Wrong achievement id.");
		shows(type("/challenges finish 9"), "Achievement 9 does not exist.");
		type("give Steve cobblestone 64", "/challenges complete 1", "give Steve wool 16 14", "/challenges complete 2");
		shows(type("/challenges finish 1"), "Complete every challenge of this achievement first.");
		String out = type("give Steve sapling 8", "give Steve dirt 32", "/challenges complete 3", "/challenges finish 1");
		shows(out, "+3 DIAMOND:0", "[console runs] /give Steve gold_ingot 5", "Achievement 1 finished!");
		shows(type("/challenges finish 1"), "1\u00a7a - this achievement is already finished.");
	}

	@Test
	void allRunsTheRewardOnceEveryChallengeIsDoneUnlessItIsNone() throws Exception {
		start();
		shows(type("/challenges all"), "You have not completed every challenge yet.");
		// As an operator the player gets the all reward before completing anything.
		host.player.op = true;
		shows(type("/challenges all"), "[console runs] /give Steve diamond 5");
		host.player.op = false;
		type("give Steve cobblestone 64", "give Steve wool 16 14", "give Steve sapling 8", "give Steve dirt 32",
				"/challenges complete 1", "/challenges complete 2", "/challenges complete 3");
		shows(type("/challenges all"), "[console runs] /give Steve diamond 5", "+5 DIAMOND:0", "Every challenge completed");
		host.stop();
		start("all-reward: none");
		// With all-reward none the command prints nothing, not even a usage line.
		assertEquals("", type("/challenges all"));
	}

	@Test
	void itemInfoShowsTheHeldItem() throws Exception {
		start();
		shows(type("/challenges iteminfo"), "Item: [0:0][AIR]");
		shows(type("give Steve wool 3 14", "/challenges iteminfo"), "Item: [35:14][WOOL]");
	}
}
