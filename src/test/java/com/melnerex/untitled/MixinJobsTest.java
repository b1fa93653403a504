/*
 * Checks what the mod's mixins change in the game by starting a fresh game process for each test
 * through GameRun, feeding it console lines (game commands beginning with "/" and harness lines
 * beginning with "!"), and then searching the captured output. Checks use has for presence, count
 * for how many lines match, and after to require that one line comes later than another, so the
 * order in which the lines were printed matters. The furnace test plays a second run in the first
 * run's folder to test state that outlasts a restart. Every assertion passes the whole output as
 * its message, so a failure shows everything the game printed.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** What the mod's mixins change in the game (jobs 65 to 67), seen as a player would. */
class MixinJobsTest {

    // ---- 65: the world ----

    @Test
    void stripelandsKeepsItsStripesAndHoldsThePlayerOverTheGaps() throws Exception {
        // Each block is queried after the dimension switch, and stone is set at z = 1 and at z = 2
        // so that one gap row and one ground row are both tested with a block that the world
        // generator did not place.
        GameRun run = new GameRun().play("/untitledlog dimension stripelands", "!wait 2",
                "!block 0 63 0", "!block 0 62 0", "!block 0 63 1",
                "/setblock 3 70 1 minecraft:stone", "!block 3 70 1", "/setblock 3 70 2 minecraft:stone", "!block 3 70 2",
                "/tp 0.5 64 1.5", "!wait 80");
        String out = run.output();
        // Odd rows are gaps down to the void; even rows keep only their top ground block.
        assertTrue(run.has("[block] 0, 63, 0 minecraft:grass_block"), out);
        assertTrue(run.has("[block] 0, 62, 0 minecraft:air"), out);
        assertTrue(run.has("[block] 0, 63, 1 minecraft:air"), out);
        assertTrue(run.has("[block] 3, 70, 1 minecraft:air"), out);
        assertTrue(run.has("[block] 3, 70, 2 minecraft:stone"), out);
        // Standing over a gap next to ground, the player does not fall into the void (and out of the world).
        int over = run.lines.indexOf("[tp] untitled:stripelands 0.50 64.00 1.50");
        // indexOf needs an exact line, and over > 0 means the teleport line was printed and is not
        // the very first line of output.
        assertTrue(over > 0, out);
        // No later "[tp] " line means the game never moved the player again after the teleport
        // over the gap, for example to catch a fall out of the world.
        assertTrue(run.lines.subList(over + 1, run.lines.size()).stream().noneMatch(l -> l.startsWith("[tp] ")), out);
    }

    @Test
    void grassAndFernsAreWipedWhereverTheyAreSet() throws Exception {
        // Stone goes through the same !place path as the grass as a control, so a grass block that
        // reads back as air cannot be blamed on !place failing.
        GameRun run = new GameRun().play("!place minecraft:grass 5 64 5", "!block 5 64 5", "/setblock 6 64 5 minecraft:fern", "!block 6 64 5",
                "/setblock 7 64 5 minecraft:tall_grass", "!block 7 64 5", "!place minecraft:stone 8 64 5", "!block 8 64 5");
        String out = run.output();
        assertTrue(run.has("[block] 5, 64, 5 minecraft:air"), out);
        assertTrue(run.has("[block] 6, 64, 5 minecraft:air"), out);
        assertTrue(run.has("[block] 7, 64, 5 minecraft:air"), out);
        assertTrue(run.has("[block] 8, 64, 5 minecraft:stone"), out);
    }

    @Test
    void depthsDenseAndWoodroomAreBuiltOverTheirEmptyFlatGenerators() throws Exception {
        // Each dimension gets its own switch and "!wait 2" before its queries, so every group of
        // block lines follows that dimension's "[tp]" line.
        GameRun run = new GameRun().play("/untitledlog dimension depths", "!wait 2", "!block 5 0 5", "!block 5 6 5",
                "/untitledlog dimension dense", "!wait 2", "!block 5 0 5", "!block 5 1 5",
                "/untitledlog dimension woodroom", "!wait 2", "!block 4 0 4", "!block 4 3 4", "!block 4 6 4");
        String out = run.output();
        // after scans from the first matching "[tp]" line to the end of the output, so the anchor
        // only rules out lines printed before that dimension was entered.
        assertNotNull(run.after("[tp] untitled:depths", "[block] 5, 0, 5 minecraft:bedrock"), out);
        assertNotNull(run.after("[tp] untitled:depths", "[block] 5, 6, 5 minecraft:bedrock"), out);
        assertNotNull(run.after("[tp] untitled:dense", "[block] 5, 0, 5 minecraft:bedrock"), out);
        assertNotNull(run.after("[tp] untitled:dense", "[block] 5, 1, 5 minecraft:dirt"), out);
        assertNotNull(run.after("[tp] untitled:woodroom", "[block] 4, 0, 4 minecraft:bedrock"), out);
        assertNotNull(run.after("[tp] untitled:woodroom", "[block] 4, 6, 4 minecraft:bedrock"), out);
        // The trailing space stops "4, 3, 4" from matching a coordinate such as "4, 3, 40", and
        // endsWith accepts any kind of planks.
        String post = run.after("[tp] untitled:woodroom", "[block] 4, 3, 4 ");
        assertTrue(post != null && post.endsWith("_planks"), out);
    }

    // ---- 66: the player and entities ----

    @Test
    void aChangeOfWorldSparesTheNextFallOnly() throws Exception {
        // The block query comes between the two falls and marks where the first fall ends and the
        // second one starts.
        GameRun run = new GameRun().play("/untitledlog dimension stripelands", "!wait 2",
                "/tp 0.5 100 0.5", "!wait 40", "!block 0 63 0", "/tp 0.5 100 0.5", "!wait 40");
        String out = run.output();
        // The first fall, right after arriving, is spared; the second one kills.
        assertEquals(1, run.count("died"), out);
        // count matches every line that contains "died", so it equals 1 only if exactly one death
        // of any kind was printed, and that death must come after the block marker.
        assertTrue(out.indexOf("[chat] minecraft:player died (fall)") > out.indexOf("[block] 0, 63, 0"), out);
    }

    @Test
    void aLethalBlowDuringTheBossFightIsSavedIntoChkdsk() throws Exception {
        // Each after call uses the previous step's line as its marker, which forces the order
        // teleport, boss removed, chkdsk packet, chkdsk screen.
        GameRun run = new GameRun().play("/summon untitled:culmination ~20 ~ ~20", "!wait 2", "/tp 0.5 120 0.5", "!wait 60");
        String out = run.output();
        assertNotNull(run.after("[tp] minecraft:overworld 0.50 120.00 0.50", "[remove] untitled:culmination"), out);
        assertNotNull(run.after("[remove] untitled:culmination", "[s2c] untitled:trigger_chkdsk"), out);
        assertNotNull(run.after("[s2c] untitled:trigger_chkdsk", "[screen] opened ClientChkdskScreen"), out);
        assertFalse(run.has("died"), out);
    }

    /**
     * The cow is attacked twice before the genocide sequence starts, which shows that the second
     * punch removes nothing until then.
     */
    @Test
    void afterTheGenocideFarmAnimalsVanishOnTheirSecondPunch() throws Exception {
        GameRun run = new GameRun().play("/summon minecraft:cow ~3 ~ ~3", "!wait 1", "!attack minecraft:cow", "!attack minecraft:cow", "!wait 1",
                "/untitledlog debugGenocideSequence", "!attack minecraft:cow", "!wait 1", "!attack minecraft:cow", "!wait 2");
        String out = run.output();
        String gone = run.after("[untitled.log] Genocide sequence started.", "[remove] minecraft:cow");
        assertNotNull(gone, out);
        // One removal in the whole output shows the punches before the sequence left the cow
        // alone.
        assertEquals(1, run.count("[remove] minecraft:cow"), out);
        // The removal line returned above is used as the marker itself; it matches its own line,
        // so the sound has to be printed at or after that removal.
        assertNotNull(run.after(gone, "[sound] minecraft:block.sculk_sensor.break"), out);
    }

    @Test
    void wanderingTradersAndZombieVillagersAreRemoved() throws Exception {
        GameRun run = new GameRun().play("/summon minecraft:wandering_trader ~3 ~ ~3", "/summon minecraft:zombie_villager ~3 ~ ~3", "!wait 2");
        String out = run.output();
        // The trader is gone before it is ever added to the world.
        assertFalse(run.has("[spawn] minecraft:wandering_trader"), out);
        assertNotNull(run.after("[spawn] minecraft:zombie_villager", "[remove] minecraft:zombie_villager"), out);
    }

    // ---- 67: the client's look ----

    @Test
    void fogFollowsTheWorldTheClientIsIn() throws Exception {
        // The first "!screen" runs in the overworld, so its fog range is checked with has and
        // needs no anchor.
        GameRun run = new GameRun().play("!wait 1", "!screen", "/untitledlog dimension corridor", "!wait 2", "!screen",
                "/untitledlog dimension depths", "!wait 2", "!screen");
        String out = run.output();
        assertTrue(run.has("[screen] [view distance 12, fog 172.8..192.0, first person,"), out);
        assertNotNull(run.after("[tp] untitled:corridor", "fog 0.0..4.0,"), out);
        assertNotNull(run.after("[tp] untitled:depths", "fog 2.0..15.0,"), out);
    }

    @Test
    void hudOverlaysDrawOverTheGameAndTheRecallHidesTheHotbar() throws Exception {
        String hotbar = "[screen] [texture minecraft:textures/gui/widgets.png at 122,218 size 182x22]";
        GameRun run = new GameRun().play("!wait 45", "!click Close", "!wait 1", "!screen",
                "!place untitled:recall 3 64 3", "!use 3 64 3", "!wait 2", "!screen",
                "/summon untitled:error_wgu ~1 ~ ~1", "!wait 15", "!screen", "!wait 20", "!screen");
        String out = run.output();
        // indexOf greater than 0 means the hotbar texture was drawn, and the comparison means it
        // was drawn before the recall packet arrived.
        assertTrue(out.indexOf(hotbar) > 0 && out.indexOf(hotbar) < out.indexOf("[s2c] untitled:recall_sequence"), out);
        // substring throws if either line is missing or if the spawn came first, so the test stops
        // with an error instead of a failed assertion.
        String recallFrame = out.substring(out.indexOf("[s2c] untitled:recall_sequence"), out.indexOf("[spawn] untitled:error_wgu"));
        assertTrue(recallFrame.contains("[screen] [fill #FF000000 at 0,0 size 427x240]"), out);
        assertFalse(recallFrame.contains("textures/gui/widgets.png"), out);
        // The two attack phases are told apart by their packets, and each one is expected to be
        // followed by its own overlay.
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_1", "[screen] [fill #FF003300 at 0,0 size 427x240]"), out);
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_2", "[screen] nobody will believe you"), out);
    }

    /** The furnace screen turns the crucifix tooltips; the furnace smelts the Lost Crucifix and keeps its work across a restart. */
    @Test
    void aFurnaceSmeltsTheLostCrucifixAndItsScreenTurnsTheTooltips() throws Exception {
        GameRun run = new GameRun().play("!wait 45", "!click Close", "/give @s untitled:burdened_crucifix 1", "/give @s minecraft:coal 1",
                "!place minecraft:furnace 2 64 2", "!use 2 64 2", "!wait 1", "!slot 30", "!slot 0", "!slot 31", "!slot 1", "!hover 0", "!wait 2", "!screen", "!wait 150");
        // out has not been set yet, so the first run's output is built here just for the message.
        assertNotNull(run.after("[screen] item.untitled.burdened_crucifix", "[screen] Remove it."), run.output());
        // Fewer than its 200 ticks of cooking in this run: the furnace goes on where the last one stopped.
        GameRun again = new GameRun(run.runDir).play("!wait 45", "!click Close", "!use 2 64 2", "!wait 20", "!hover 2", "!wait 2", "!screen",
                "!slot 2", "!slot 30", "!wait 2", "!key ESCAPE", "/summon untitled:abandoned 2.5 64 0.5", "!wait 1", "!useon untitled:abandoned", "!wait 2");
        // The second run writes its output into a new GameRun that shares the first run's folder,
        // so its lines hold nothing from the first run.
        String out = again.output();
        assertNotNull(again.after("[screen] item.untitled.lost_crucifix", "[screen] WELCOME HOME."), out);
        // The granted advancement line is then used as the marker that the soul tone sound must
        // follow.
        String granted = again.after("WELCOME HOME.", "[advancement] untitled:nothing_inside");
        assertNotNull(granted, out);
        assertNotNull(again.after(granted, "[sound] untitled:soul_tone"), out);
        assertNotNull(again.after("[spawn] untitled:abandoned", "[s2c] untitled:permakill_pulse"), out);
    }

    @Test
    void titleScreenShowsTheModVersionOverAFadeFromBlack() throws Exception {
        // CHKDSK refused in the config drops the connection at once: the game goes back to the title screen.
        GameRun run = new GameRun();
        // The config file is written into the run folder before play starts the process, because
        // that folder is the game's working directory.
        new File(run.runDir, "config").mkdirs();
        Files.writeString(new File(run.runDir, "config/untitled_chkdsk.txt").toPath(), "false");
        run.play("!screen", "/untitledlog debugChkdskSequenceTest", "!wait 2", "!screen", "!click Multiplayer", "!wait 1", "!screen", "!click No", "!wait 1", "!screen");
        String out = run.output();
        assertTrue(run.has("[screen] untitled.log 1.0.0"), out);
        assertTrue(run.has("[screen] [fill #FF000000 at 0,0 size 427x240]"), out);
        // The title screen must show up after the disconnect, which is how the refusal in the
        // config is seen.
        assertNotNull(run.after("[disconnect]", "[screen] [screen TitleScreen]"), out);
        assertNotNull(run.after("[screen] opened ConfirmScreen", "[screen] Multiplayer Warning"), out);
        assertNotNull(run.after("[screen] closed ConfirmScreen", "[screen] [screen TitleScreen]"), out);
        // The stop line that play always adds last must end the output, which shows the game shut
        // down normally rather than being killed by the watchdog.
        assertEquals("[stop] Saved and stopped", run.lines.get(run.lines.size() - 1), out);
    }
}
