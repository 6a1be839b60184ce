/*
 * Covers the plugin's start, its saved progress and what it offers other plugins. The tests check
 * the data files and counts from a first start, the refusal to start without the island API or
 * with unreadable progress, edited messages, economy payments with and without a service, and the
 * completion event and progress queries.
 */
package pl.ralravel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import consolehost.ConsoleHost;
import pl.islandworld.api.IslandWorldApi;
import pl.ralravel.events.PlayerCompleteChallenge;

class StartAndProgressTest extends HostTest {

	@Test
	void startWritesTheDataFilesLoadsTheChallengesAndAnswers() throws Exception {
		shows(start(), "Loaded 3 default challenges.", "Loaded 0 custom challenges.", "Loaded 1 achievements.");
		for (String name : new String[] {"config.yml", "messages_en.yml", "challenges_default.xml"})
			assertTrue(data(name).exists(), name);
		String usage = type("/challenges");
		shows(usage, "Challenges v1.0", "/challenges info [id]", "/challenges list [page]", "/challenges complete <id>",
				"/challenges all", "/challenges achievements [page]", "/challenges finish <id>");
		// No message key or placeholder may show unresolved, and listrewards appears only with
		// use-gui: true.
		lacks(usage, "NOLOC_", "%", "listrewards");
	}

	@Test
	void startIsRefusedWhileTheIslandApiIsNotReady() throws Exception {
		host = new ConsoleHost(dir, new PrintStream(output, true, "UTF-8"), true);
		// The host's constructor sets the island world, so it is cleared after construction and
		// before load.
		IslandWorldApi.setIslandWorld(null);
		host.load(new File("target/classes"));
		shows(text(), "IslandWorldAPI not ready, cannot start!");
		lacks(text(), "Loaded");
		// The command prints nothing, and the sign is left as typed.
		assertEquals("", type("/challenges"));
		assertEquals("[sign] [challenge] | 1 |  |", type("sign [challenge]|1").trim());
		host.stop();
		// A refused start saves no progress on stop.
		assertFalse(data("completed.dat").exists());
	}

	@Test
	void progressIsSavedOnStopAndByAutoSaveAndReadOnTheNextStart() throws Exception {
		start();
		type("give Steve cobblestone 64", "/challenges complete 1", "give Steve wool 16 14", "/challenges complete 2",
				"give Steve sapling 8", "give Steve dirt 32", "/challenges complete 3", "/challenges finish 1");
		((IWChallenges) host.plugin).new AutoSave().run();
		// Both files exist after the auto-save run, before any stop has saved.
		assertTrue(data("completed.dat").exists() && data("achcompleted.dat").exists());
		host.stop();
		shows(start(), "Loaded 1 players completed challenges.", "Loaded 1 players completed achievements.");
		shows(type("/challenges complete 1", "/challenges finish 1"), "#1\u00a7a is already completed.", "already finished");
		host.stop();
		write("completed.dat", "unreadable");
		// Unreadable saved progress stops the start, and the stop afterwards must not overwrite
		// the file.
		shows(start(), "Saved progress could not be read, cannot start!");
		host.stop();
		assertEquals("unreadable", read("completed.dat"));
	}

	@Test
	void editedMessagesAndItemNamesShowAfterARestart() throws Exception {
		start();
		host.stop();
		String messages = read("messages_en.yml");
		shows(messages, "iwc-sign-unknown:", "info-cha-line:", "item-wool-14:");
		// The new text is quoted because & at the start of a plain YAML value marks an anchor; &d
		// then shows as the colour code. Item names use keys of the form item-material-data.
		write("messages_en.yml", messages.replace("Wrong challenge id.", "'&dNo such number'") + "item-cobblestone-0: Cobble\n");
		start();
		shows(type("/challenges complete x"), "\u00a7dNo such number");
		shows(type("/challenges info 1"), "64 x Cobble");
	}

	@Test
	void moneyRewardsArePaidThroughTheEconomyServiceIfThereIsOne() throws Exception {
		start("use-economy: true");
		shows(type("/challenges list"), "Every challenge also pays 10 money", "money: 100");
		shows(type("give Steve cobblestone 64", "/challenges complete 1"), "[economy] Steve +10.0, balance 10.0",
				"Global reward: 10 money added", "[economy] Steve +100.0, balance 110.0", "100 money added");
		host.stop();
		// With no economy service registered, money drops out of the list and no payments are
		// made.
		shows(start(false, "use-economy: true"), "Economy disabled disabled due to no Vault dependency found!");
		String out = type("give Steve wool 16 14", "/challenges complete 2", "/challenges list");
		shows(out, "#2 \u00a7acompleted!");
		lacks(out, "[economy]", "money");
	}

	/**
	 * Records each completion event as the player name and the challenge id.
	 */
	public static class Recorder implements Listener {
		final List<String> seen = new ArrayList<String>();

		@EventHandler
		public void onComplete(PlayerCompleteChallenge event) {
			seen.add(event.getPlayer().getName() + " " + event.getChallengeId());
		}
	}

	@Test
	void otherPluginsHearCompletionsAndReadTheProgress() throws Exception {
		start();
		IWChallenges plugin = (IWChallenges) host.plugin;
		Recorder recorder = new Recorder();
		host.server.getPluginManager().registerEvents(recorder, plugin);
		type("give Steve cobblestone 64", "/challenges complete 1", "/challenges complete 2");
		// The failed attempt at challenge 2 raises no event.
		assertEquals(Arrays.asList("Steve 1"), recorder.seen);
		assertEquals(1, plugin.getPlayerCompletedCount(host.player));
		// One of three challenges done gives 33 percent.
		assertEquals(33, plugin.getPlayerCompletedPerc(host.player));
		// The name lookup ignores case.
		assertTrue(plugin.playerCompletedChallenge("STEVE", 1) && !plugin.playerCompletedChallenge(host.player, 2));
		// Progress is keyed by the lower-case player name.
		assertEquals(Arrays.asList(1), plugin.getCompletedChallenges().get("steve"));
		plugin.deleteChallenges(host.player);
		assertEquals(0, plugin.getPlayerCompletedCount(host.player));
	}
}
