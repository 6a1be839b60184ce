/*
 * Checks challenge signs and island deletion through the host: sign places a sign from lines split
 * at "|", use right-clicks the last sign placed, and delete-island fires the island delete event
 * for Steve.
 */
package pl.ralravel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SignsAndIslandsTest extends HostTest {

	@Test
	void aChallengeSignCompletesItsChallenge() throws Exception {
		start();
		// A valid sign gets its first line rewritten in dark blue.
		shows(type("sign [challenge]|2"), "Challenge sign created.", "[sign] \u00a71[Challenge] | 2");
		shows(type("use"), "#2 \u00a7c- you do not have the required items.");
		shows(type("give Steve wool 16 14", "use"), "-16 WOOL:14", "#2 \u00a7acompleted!", "+1 DIAMOND:0");
		// An all sign tries every challenge and reports each one.
		String out = type("give Steve cobblestone 64", "sign [challenge]|all", "use");
		shows(out, "#1 \u00a7acompleted!", "#3 \u00a7c- you do not have the required items.");
		lacks(out, "#2 \u00a7acompleted!");
	}

	@Test
	void signsAreCheckedForTheSecondLinePermissionsAndWorld() throws Exception {
		start();
		shows(type("sign [challenge]|two"), "The second line must be a challenge id or all.", "[sign] \u00a7c[challenge] | two");
		// Once the give lines are removed nothing may remain: using a rejected sign does nothing.
		assertEquals("", type("give Steve wool 16 14", "use").replaceAll("\\[(console runs|inventory of Steve)\\].*\n", ""));
		shows(type("sign [other]|2"), "[sign] [other] | 2");
		host.player.permissions.remove("islandworld.challenges.signuse");
		shows(type("sign [challenge]|2", "use"), "You may not use challenge signs.");
		shows(type("world nether", "use", "world islands"), "Challenges can be done only in the island world.");
		host.player.permissions.remove("islandworld.challenges.signcreate");
		shows(type("sign [challenge]|2"), "You may not create challenge signs.", "[sign] [challenge] | 2");
		shows(type("world nether", "sign [challenge]|2", "use"), "Challenges can be done only in the island world.", "[sign] [challenge] | 2");
		lacks(type("sign [other]|2", "use"), "island world", "You may not");
		host.stop();
		start("use-signs: false");
		// The host joins the four sign lines with " | ", so the empty third and fourth lines end
		// the output in "|  |" after trim; the plugin adds nothing.
		assertEquals("[sign] [challenge] | 2 |  |", type("sign [challenge]|2", "use").trim());
	}

	@Test
	void aDeletedIslandWipesItsOwnersProgressUnlessTurnedOff() throws Exception {
		start();
		type("give Steve cobblestone 128", "/challenges complete 1");
		shows(type("delete-island", "/challenges info"), "Completed: \u00a7a0");
		shows(type("/challenges complete 1"), "#1 \u00a7acompleted!");
		host.stop();
		start("delete-challenges: false");
		// The challenge completed before the restart survives the delete.
		shows(type("delete-island", "/challenges info"), "Completed: \u00a7a1");
	}
}
