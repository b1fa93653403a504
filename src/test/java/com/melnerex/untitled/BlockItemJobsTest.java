/*
 * Each test scripts one game session through GameRun, mixing chat commands with "!" steps such as
 * !place, !use, !wait and !block. It then checks the order and count of the logged lines that
 * run.after, run.has, run.count and run.lines expose. The helper shrine builds the setblock
 * commands for a remnant's surroundings. next finds the first line with a given prefix after the
 * nth line that starts with a marker.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The mod's blocks and items (jobs 54 to 60), used as a player would. */
class BlockItemJobsTest {

    /** Crying obsidian on four faces of the block at x, 70, 5 (above, below, east, west). */
    private static List<String> shrine(int x) {
        // For x = 8 this yields crying obsidian at 8,71,5, 8,69,5, 9,70,5 and 7,70,5, leaving
        // 8,70,5 free for the remnant.
        return List.of("/setblock " + x + " 71 5 minecraft:crying_obsidian", "/setblock " + x + " 69 5 minecraft:crying_obsidian",
                "/setblock " + (x + 1) + " 70 5 minecraft:crying_obsidian", "/setblock " + (x - 1) + " 70 5 minecraft:crying_obsidian");
    }

    @Test
    void transporterSendsThePlayerOnAndAnInstructTargetToTheInstructions() throws Exception {
        // A setblock argument with block-entity data in braces, so the placed transporter carries
        // target_dim set to "instruct".
        String instruct = "untitled:transporter{target_dim:\"instruct\"}";
        // Three transporters are placed. The instruct one goes at 0,63,0. A plain one goes at
        // 0,29,3 in the corridor, and the player is teleported onto it. A second instruct one goes
        // directly under the player's feet after a fresh trip to the corridor.
        GameRun run = new GameRun().play("/setblock 0 63 0 " + instruct, "!wait 3",
                "/untitledlog dimension corridor", "!wait 2", "/setblock 0 29 3 untitled:transporter", "/tp 0.5 30 3.5", "!wait 3",
                "/untitledlog dimension corridor", "!wait 2", "/setblock ~ ~-1 ~ " + instruct, "!wait 3");
        String out = run.output();
        // The first setblock's chat line marks where to look. The next teleport must land in
        // untitled:instruction.
        String first = next(run, "[chat] Changed the block at 0, 63, 0", 1, "[tp] ");
        assertTrue(first != null && first.startsWith("[tp] untitled:instruction "), out);
        // The marker is the teleport onto the plain transporter. The teleport after it must lead
        // out of the corridor.
        String plain = next(run, "[tp] untitled:corridor 0.50 30.00 3.50", 1, "[tp] ");
        assertTrue(plain != null && !plain.startsWith("[tp] untitled:corridor "), "the plain transporter sent nowhere\n" + out);
        // The third "Changed the block" line belongs to the relative setblock under the feet
        // (0,63,0 first, then 0,29,3).
        String again = next(run, "[chat] Changed the block at ", 3, "[tp] ");
        assertTrue(again != null && again.startsWith("[tp] untitled:instruction "), out);
    }

    /** The first line starting with the prefix after the nth line that starts with the marker, or null. */
    private static String next(GameRun run, String marker, int nth, String prefix) {
        // i starts at -1 so that the first scan begins at index 0. Each of the nth passes steps
        // past the previous hit and stops on the next marker line. If the marker appears fewer
        // than nth times, i runs past the end and the final loop returns null.
        int i = -1;
        for (int seen = 0; seen < nth; seen++) {
            for (i++; i < run.lines.size() && !run.lines.get(i).startsWith(marker); i++) { }
        }
        // The scan starts one past the nth marker, so the marker line itself is never returned
        // even if it also starts with prefix.
        for (i++; i < run.lines.size(); i++) if (run.lines.get(i).startsWith(prefix)) return run.lines.get(i);
        return null;
    }

    @Test
    void remnantsAmongCryingObsidianCountToThreeAndTheThirdNeedsSevenCrucifixes() throws Exception {
        // The script is assembled in order: four remnant placements, then the crucifixes, then a
        // long wait.
        List<String> lines = new ArrayList<>();
        // Three crying obsidian faces are not enough.
        lines.addAll(shrine(2).subList(0, 3));
        lines.add("!place untitled:remnant 2 70 5");
        // The second and third shrines are complete, so they should count 1/3 and 2/3.
        lines.addAll(shrine(5));
        lines.add("!place untitled:remnant 5 70 5");
        lines.addAll(shrine(8));
        lines.add("!place untitled:remnant 8 70 5");
        lines.addAll(shrine(11));
        // The fourth remnant in a complete shrine comes before any crucifix and is expected to be
        // refused.
        lines.add("!place untitled:remnant 11 70 5");
        // Clears the refused remnant so the same spot can be placed again once the crucifixes are
        // in hand.
        lines.add("/setblock 11 70 5 minecraft:air");
        lines.add("/give @s untitled:burdened_crucifix 7");
        lines.add("!place untitled:remnant 11 70 5");
        // 860 ticks leave time for the advancement, the "Free them." message and the culmination
        // spawn that follow 3/3.
        lines.add("!wait 860");
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        String out = run.output();
        // The first count comes from the second shrine: three faces of crying obsidian do not count.
        assertEquals(1, run.count("(action bar) 1/3"), out);
        // 4, 70, 5 is the west face (x - 1) of shrine(5) and its last setblock. So 1/3 appearing
        // after it shows that the incomplete first shrine produced no count.
        assertNotNull(run.after("[chat] Changed the block at 4, 70, 5", "(action bar) 1/3"), out);
        // Checked through string offsets: 2/3, then the refusal, then 3/3, each strictly after the
        // one before.
        int second = out.indexOf("(action bar) 2/3"), refused = out.indexOf("(action bar) You are not ready yet."), third = out.indexOf("(action bar) 3/3");
        assertTrue(second > 0 && refused > second && third > refused, out);
        assertNotNull(run.after("(action bar) 3/3", "[advancement] untitled:awake"), out);
        assertNotNull(run.after("(action bar) 3/3", "(action bar) Free them."), out);
        assertNotNull(run.after("(action bar) Free them.", "[spawn] untitled:culmination"), out);
    }

    @Test
    void inactiveRemnantActivatesOnceInEachModDimension() throws Exception {
        // The first remnant is used in the overworld and refused. In the corridor, the one at
        // 1,30,0 activates. The one at 1,31,0 is then refused because that dimension already has
        // an active remnant.
        GameRun run = new GameRun().play(
                "!place untitled:inactive_remnant 3 64 3", "!use 3 64 3",
                "/untitledlog dimension corridor", "!wait 2",
                "!place untitled:inactive_remnant 1 30 0", "!use 1 30 0", "!block 1 30 0",
                "!place untitled:inactive_remnant 1 31 0", "!use 1 31 0", "!block 1 31 0");
        String out = run.output();
        assertTrue(run.has("[chat] (action bar) You cannot activate a remnant here."), out);
        // The bolt lands at the block's centre in x and z: block 1,30,0 gives 1.5 30.0 0.5.
        assertNotNull(run.after("[tp] untitled:corridor", "[spawn] minecraft:lightning_bolt at 1.5 30.0 0.5"), out);
        assertTrue(run.has("[block] 1, 30, 0 untitled:remnant"), out);
        assertTrue(run.has("[chat] (action bar) A remnant was already activated here."), out);
        assertTrue(run.has("[block] 1, 31, 0 untitled:inactive_remnant"), out);
        // Exactly one bolt across the whole run: neither refusal may strike.
        assertEquals(1, run.count("[spawn] minecraft:lightning_bolt"), out);
    }

    @Test
    void firstCraftingTableTurnsIntoTheRecallThatRunsTheClientsRecallMenuSequence() throws Exception {
        // The delay is kept across a stop and start.
        GameRun first = new GameRun().play("!place minecraft:crafting_table 3 64 3", "!wait 600");
        // A second session on the same run directory picks up the world after the first session's
        // 600 ticks. The two !block checks one tick apart should see the table and then the
        // recall. The use starts the recall sequence, and the 440-tick wait lets it play out. A
        // second table at 5,64,3 is then given 1210 ticks.
        GameRun run = new GameRun(first.runDir).play("!wait 45", "!click Close", "!wait 554", "!block 3 64 3",
                "!wait 1", "!block 3 64 3", "!use 3 64 3", "!wait 15", "!screen", "!wait 440",
                "!place minecraft:crafting_table 5 64 3", "!wait 1210", "!block 5 64 3");
        String out = run.output();
        assertTrue(run.has("[block] 3, 64, 3 minecraft:crafting_table") && run.has("[block] 3, 64, 3 untitled:recall"), out);
        // Only the first table a player places is ever swapped.
        assertTrue(run.has("[block] 5, 64, 3 minecraft:crafting_table"), out);
        // The server packet must come first, then the fake menu screen, then its Play Game text,
        // then the intro sound. The closing message and the closing of the screen come last.
        assertNotNull(run.after("[s2c] untitled:recall_sequence", "[screen] opened FakeLCEMenuScreen"), out);
        assertNotNull(run.after("[screen] opened FakeLCEMenuScreen", "[screen] Play Game"), out);
        assertNotNull(run.after("[screen] opened FakeLCEMenuScreen", "[sound] untitled:lceintro"), out);
        assertNotNull(run.after("[sound] untitled:lceintro", "[chat] (action bar) It wasn't real."), out);
        assertNotNull(run.after("[sound] untitled:lceintro", "[screen] closed FakeLCEMenuScreen"), out);
    }

    @Test
    void lostCrucifixPermakillsEachKindAndAllSevenLeadToTheGenocideRoute() throws Exception {
        // The tooltip check: open the inventory, hover over the slot, dump the screen, then close
        // it.
        List<String> tooltip = List.of("!key E", "!hover 36", "!wait 2", "!screen", "!key ESCAPE");
        // Eight crucifixes for the seven kinds.
        List<String> lines = new ArrayList<>(List.of("/untitledlog dimension archive_lower", "!wait 2", "/give @s untitled:lost_crucifix 8"));
        String[] kinds = {"abandoned", "banished", "compliance", "disturbed_chase", "draft", "forgotten", "lost"};
        for (int i = 0; i < kinds.length; i++) {
            // The tooltip before the first kill and after it.
            if (i < 2) lines.addAll(tooltip);
            lines.addAll(List.of("/summon untitled:" + kinds[i] + " ~4 ~ ~4", "!wait 1", "!useon untitled:" + kinds[i], "!wait 1"));
        }
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        String out = run.output();
        // The trailing space keeps one id from matching as the start of a longer one.
        for (String kind : kinds) assertTrue(run.has("[remove] untitled:" + kind + " "), kind + "\n" + out);
        // The crucifix's tooltip in the inventory: none taken yet, then after the first kill.
        assertTrue(out.indexOf("[screen] No longer burdened.") > 0 && out.indexOf("[screen] No longer burdened.") < out.indexOf("[remove] untitled:abandoned"), out);
        assertNotNull(run.after("[remove] untitled:abandoned", "[screen] You chose this."), out);
        // One pulse packet per kill: seven.
        assertEquals(kinds.length, run.count("[s2c] untitled:permakill_pulse"), out);
        // Only the last of the seven starts the route, and it sends the player home.
        String lastKill = "[remove] untitled:lost ";
        // Nothing before the seventh removal may mention genocide_activate.
        assertFalse(out.substring(0, out.indexOf(lastKill)).contains("genocide_activate"), out);
        assertNotNull(run.after(lastKill, "[advancement] untitled:omnicide"), out);
        assertNotNull(run.after(lastKill, "[tp] minecraft:overworld"), out);
        assertNotNull(run.after(lastKill, "[s2c] untitled:genocide_activate"), out);
    }

    @Test
    void routingFragmentIsEatenIntoElsewhereAndBurdenedCrucifixOnlyFreesAGlowingCulmination() throws Exception {
        // The fragment is eaten first. In the stripelands the test reads the burdened crucifix's
        // tooltip. It then summons the culmination 250 blocks off in z and uses the crucifix on it
        // once at once and once more 342 ticks later.
        GameRun run = new GameRun().play("/give @s untitled:routing_fragment 1", "!useitem", "!wait 2",
                "/untitledlog dimension stripelands", "!wait 2",
                "/give @s untitled:burdened_crucifix 1", "!key E", "!hover 36", "!wait 2", "!screen", "!key ESCAPE", "/summon untitled:culmination ~3 ~ ~250", "!wait 2",
                "!useon untitled:culmination", "!wait 2", "!wait 340", "!useon untitled:culmination", "!wait 2");
        String out = run.output();
        // Beyond its follow range the boss never targets the player. The first use, before the glow, frees nothing; the one during the glow frees a soul.
        assertEquals(1, run.count("[s2c] untitled:culmination_soul_update"), out);
        assertNotNull(run.after("The Culmination is glowing", "[s2c] untitled:culmination_soul_update"), out);
        // Its tooltip in the inventory.
        assertNotNull(run.after("[screen] item.untitled.burdened_crucifix", "[screen] It can carry something within."), out);
        assertNotNull(run.after("[screen] item.untitled.burdened_crucifix", "[screen] It should not be heated."), out);
        // The teleport right after the give line is the one caused by eating the fragment.
        String eaten = next(run, "[chat] Gave 1 [untitled:routing_fragment]", 1, "[tp] ");
        String returned = run.after("Gave 1 [untitled:routing_fragment]", "[advancement] untitled:return");
        assertNotNull(returned, out);
        // Eating sends the player on before the advancement is granted.
        assertTrue(eaten != null && run.lines.indexOf(eaten) < run.lines.indexOf(returned), out);
    }

    @Test
    void bedsAreRefusedInModDimensionsAndLeavingAnOverworldBedMaySendToTheBuffer() throws Exception {
        // The bed at 2,64,2 is slept in eight times, one tick apart.
        List<String> lines = new ArrayList<>(List.of("/setblock 2 64 2 minecraft:red_bed"));
        // Each wake in the overworld has a 3 in 4 chance; eight nights make missing the buffer about 1 in 65000.
        for (int i = 0; i < 8; i++) lines.addAll(List.of("!sleep 2 64 2", "!wait 1"));
        // A second bed in the corridor must be refused and must not lead to morning.
        lines.addAll(List.of("/untitledlog dimension corridor", "!wait 2", "/setblock 2 30 2 minecraft:red_bed", "!sleep 2 30 2", "!wait 2"));
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        String out = run.output();
        assertTrue(run.has("[tp] untitled:buffer"), out);
        assertNotNull(run.after("[tp] untitled:corridor", "[chat] (action bar) You may not rest now, this place is unstable."), out);
        // Nothing after entering the corridor may report a night slept through.
        assertNull(run.after("[tp] untitled:corridor", "(slept until morning)"), out);
    }
}
