/*
 * Tests the screens that use-gui: true opens in place of chat, through the host's click command.
 * Each click fires an inventory click event, and the host prints the screen's slots and whether
 * the click was cancelled. The tests turn pages with the pane slots, complete or finish from an
 * item, and check that the screen closes afterwards.
 */
package pl.ralravel;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ScreensTest extends HostTest {

	@Test
	void challengeListPagesTurnAndItsItemsComplete() throws Exception {
		writeCustom(30);
		// 33 challenges at nine a page make four pages: 9, 9, 9 and 6.
		start("use-gui: true", "load-custom: true", "per-page: 9", "use-economy: true");
		String page = type("/challenges list");
		shows(page, "[screen] \u00a72Challenges 1/4", "0: COBBLESTONE:0 x64 \"\u00a76Challenge\" | \u00a76Challenge #1 | \u00a7cNot completed",
				"1: WOOL:14 x1", "17: STAINED_GLASS_PANE:2 x1 \"\u00a7eNext page\"", "\u00a7c/challenges list 1");
		// The first page has no previous-page pane in slot 9.
		lacks(page, " 9: ");
		shows(type("click 17"), "[screen] \u00a72Challenges 2/4", "9: STAINED_GLASS_PANE:2 x1 \"\u00a7ePrevious page\"", "[click cancelled]");
		shows(type("click 9"), "[screen] \u00a72Challenges 1/4");
		// Page 7 is past the end, so the last page opens; it starts with a custom challenge
		// needing one dirt.
		shows(type("/challenges list 7"), "[screen] \u00a72Challenges 4/4", "0: DIRT:0 x1");
		shows(type("/challenges listrewards"), "0: IRON_INGOT:0 x4", "2: LOG:0 x16", "\u00a7c/challenges listrewards 1");
		String out = type("give Steve cobblestone 64", "click 0");
		shows(out, "#1 \u00a7acompleted!", "[economy] Steve +100.0", "[click cancelled]");
		// Completing from the screen closes it.
		assertNull(host.player.getOpenInventory());
		shows(type("/challenges list"), "\u00a76Challenge #1 | \u00a7aCompleted");
	}

	@Test
	void infoScreensCompleteOrClose() throws Exception {
		start("use-gui: true");
		shows(type("/challenges info 2"), "[screen] \u00a76Challenge", "0: PAPER:0 x1 \"\u00a76Challenge\" | \u00a76Challenge #2");
		shows(type("give Steve wool 16 14", "click 0"), "#2 \u00a7acompleted!", "[click cancelled]");
		shows(type("/challenges info"), "[screen] \u00a76Challenges info", "Completed: \u00a7a1");
		String out = type("click 0");
		shows(out, "[click cancelled]");
		// A click on the summary screen is only cancelled: no message and no new screen.
		lacks(out, "[to Steve]", "[screen]");
		assertNull(host.player.getOpenInventory());
		shows(type("/challenges info", "click 4"), "[click cancelled]");
	}

	@Test
	void achievementListPagesTurnAndItsItemsFinish() throws Exception {
		writeCustom(0);
		// Achievement 1 and the ten custom achievements fill two pages.
		start("use-gui: true", "load-custom: true");
		String page = type("/challenges achievements");
		shows(page, "[screen] \u00a75Achievements 1/2", "0: EMERALD:0 x1 \"\u00a7bAchievement\"", "\u00a7c1, \u00a7c2, \u00a7c3",
				"\u00a7c/challenges finish 1", "17: STAINED_GLASS_PANE:2 x1 \"\u00a7eNext achievements\"");
		shows(type("click 17"), "[screen] \u00a75Achievements 2/2", "0: PAPER:0 x1", "Extra 11", "Previous achievements");
		shows(type("click 9"), "[screen] \u00a75Achievements 1/2");
		// A click on an achievement that cannot be finished yet is still cancelled, so its item
		// stays in the screen.
		shows(type("click 0"), "Complete every challenge of this achievement first.", "[click cancelled]");
		type("give Steve cobblestone 64", "give Steve wool 16 14", "give Steve sapling 8", "give Steve dirt 32",
				"/challenges complete 1", "/challenges complete 2", "/challenges complete 3");
		shows(type("/challenges achievements"), "\u00a7a1, \u00a7a2, \u00a7a3", "#1 | \u00a7cNot completed | \u00a77Not repeatable | \u00a7fIsland starter");
		shows(type("click 0"), "+3 DIAMOND:0", "Achievement 1 finished!", "[click cancelled]");
		shows(type("/challenges achievements"), "\u00a7aCompleted | \u00a77Not repeatable | \u00a7fIsland starter");
	}
}
