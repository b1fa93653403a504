/*
 * Each test drives a game session through GameRun and checks that a server-to-client packet is
 * followed by the screen, text or sound the client should show or play. Two tests also check
 * answers the client sends back or stores in its config directory.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** The client side (jobs 63 and 64): what the packets make it show and play, and its screens. */
class ClientJobsTest {

    @Test
    void caughtScreensOpenWhenAStalkerCatchesThePlayer() throws Exception {
        // Three stalkers are each summoned one block from the player in their own dimension. The
        // screen is dumped two ticks later, and each catch is given time to play out before the
        // next.
        GameRun run = new GameRun().play(
                "/untitledlog dimension archive_lower", "!wait 2", "/summon untitled:banished ~1 ~ ~1", "!wait 2", "!screen", "!wait 20",
                "/untitledlog dimension dense", "!wait 2", "/summon untitled:disturbed ~1 ~ ~1", "!wait 2", "!screen", "!wait 30",
                "/untitledlog dimension dense", "!wait 2", "/summon untitled:forgotten ~1 ~ ~1", "!wait 2", "!screen");
        String out = run.output();
        assertNotNull(run.after("[s2c] untitled:banished_caught", "[screen] opened ClientBanishedManager$BanishedCaughtScreen"), out);
        assertNotNull(run.after("[s2c] untitled:disturbed_caught", "[screen] opened ClientDisturbedManager$DisturbedCaughtScreen"), out);
        assertNotNull(run.after("[screen] opened ClientDisturbedManager$DisturbedCaughtScreen", "[screen] i cant remember my house"), out);
        assertNotNull(run.after("[s2c] untitled:forgotten_caught", "[screen] opened ClientForgottenManager$ForgottenCaughtScreen"), out);
        // Each of the three caught screens shows "Connection Lost" once.
        assertEquals(3, run.count("[screen] Connection Lost"), out);
    }

    @Test
    void serverPacketsStartTheClientsSounds() throws Exception {
        // The 40-tick wait covers both attack phases of the summoned entity before the corridor
        // chase event is started.
        GameRun run = new GameRun().play("/summon untitled:error_wgu ~1 ~ ~1", "!wait 40",
                "/untitledlog dimension corridor", "!wait 2", "/untitledlog event corridor_chase", "!wait 3");
        String out = run.output();
        // The word after the sound id is its category: master for the error sounds, hostile for
        // the chase.
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_1", "[sound] untitled:error02 master"), out);
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_2", "[sound] untitled:error03 master"), out);
        assertNotNull(run.after("[s2c] untitled:corridor_chase_start", "[sound] untitled:corridor_chase hostile"), out);
    }

    @Test
    void keepInventoryPromptAnswerTurnsTheRuleOnForLaterJoins() throws Exception {
        // The prompt is expected within the first 45 ticks. The click answers it.
        GameRun run = new GameRun().play("!wait 45", "!screen", "!click Enable Keep Inventory", "!wait 2");
        String out = run.output();
        assertNotNull(run.after("[s2c] untitled:prompt_keep_inventory", "[screen] opened KeepInventoryPromptScreen"), out);
        assertTrue(run.has("[screen] Recommended to use Keep Inventory for a better"), out);
        // The reply packet is sent after the prompt screen has closed.
        assertNotNull(run.after("[screen] closed KeepInventoryPromptScreen", "[c2s] untitled:enable_keep_inventory"), out);
        assertTrue(run.has("[chat] Keep Inventory will be enabled only for deaths in other dimension."), out);
        // Rejoining the same world after a yes answer must not ask again.
        GameRun again = new GameRun(run.runDir).play("!wait 45");
        assertFalse(again.has("untitled:prompt_keep_inventory"), again.output());

        // The answer of a player who is not an operator leaves the rule off: the next join is asked again.
        GameRun deopped = new GameRun().play("/deop @s", "!wait 45", "!click Enable Keep Inventory", "!wait 2");
        assertTrue(deopped.has("[c2s] untitled:enable_keep_inventory"), deopped.output());
        assertFalse(deopped.has("Keep Inventory will be enabled"), deopped.output());
        assertTrue(new GameRun(deopped.runDir).play("!wait 45").has("[s2c] untitled:prompt_keep_inventory"), deopped.output());
    }

    @Test
    void chkdskScreenCannotBeEscapedAndWithoutConsentTheConnectionDrops() throws Exception {
        // Escape is pressed while the chkdsk screen is open. The final screen dump must still show
        // it, and no close may be logged.
        GameRun run = new GameRun().play("!wait 45", "!click Close", "/untitledlog debugChkdskSequenceTest", "!realwait 20", "!key ESCAPE", "!wait 2", "!screen");
        String out = run.output();
        assertNotNull(run.after("[s2c] untitled:trigger_chkdsk", "[screen] opened ClientChkdskScreen"), out);
        assertTrue(run.has("[screen] [screen ClientChkdskScreen]"), out);
        assertTrue(run.has("[screen] Repairing file system on C:"), out);
        assertFalse(run.has("[screen] closed ClientChkdskScreen"), out);
        // A config saying no skips the screen and drops the connection at once.
        GameRun refused = new GameRun();
        new File(refused.runDir, "config").mkdirs();
        // A stored "false" stands for refusal: the client disconnects at once and never opens the
        // screen.
        Files.writeString(new File(refused.runDir, "config/untitled_chkdsk.txt").toPath(), "false");
        refused.play("/untitledlog debugChkdskSequenceTest", "!wait 5");
        assertTrue(refused.has("[disconnect] Internal Exception: java.internalGen.broadcast: Correction successful."), refused.output());
        assertFalse(refused.has("ClientChkdskScreen"), refused.output());
    }

    @Test
    void fakeLceMenuAnswersKeysAndClicksOnceItHasStarted() throws Exception {
        // The first DOWN comes right after the use, before the menu has started. After 12 ticks,
        // DOWN and S move the focus, ENTER and the Exit Game click activate, and Escape follows.
        GameRun run = new GameRun().play("!wait 45", "!click Close", "!place untitled:recall 3 64 3", "!use 3 64 3", "!wait 2",
                "!key DOWN", "!wait 12", "!key DOWN", "!key S", "!key ENTER", "!click Exit Game", "!key ESCAPE", "!wait 2", "!screen");
        String out = run.output();
        // The first key comes before the menu is up and is ignored.
        assertEquals(2, run.count("[sound] untitled:ui_focus"), out);
        assertEquals(2, run.count("[sound] untitled:ui_click"), out);
        assertTrue(run.has("[screen] [screen FakeLCEMenuScreen]"), out);
        assertTrue(run.has("[screen] Exit Game"), out);
        // Neither Escape nor Exit Game closes the menu screen.
        assertFalse(run.has("[screen] closed FakeLCEMenuScreen"), out);
    }
}
