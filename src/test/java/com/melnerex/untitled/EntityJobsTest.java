package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The mod's entities (jobs 61 and 62), summoned and met as a player would. */
class EntityJobsTest {

    @Test
    void everyModEntityTypeSpawnsAndIsDrawnByItsRenderer() throws Exception {
        // Banished lives only in the lower archive; the stalkers that vanish when the player is near
        // (or, for blackout, seen) are summoned far off or behind.
        String[] near = {"world_gen_util", "error_wgu", "compliance", "draft", "buffer", "binary_error", "banished", "forgotten",
                "forgotten_chase", "disturbed", "disturbed_chase", "bridge", "exiled_attack", "infdev", "exiled_jumpscare", "surround",
                "culmination", "abandoned", "lost", "lost_entrances", "remnant_soul"};
        List<String> lines = new ArrayList<>(List.of("/untitledlog dimension archive_lower", "!wait 2"));
        for (String id : near) lines.add("/summon untitled:" + id + " ~3 ~ ~3");
        lines.addAll(List.of("/summon untitled:process ~ ~ ~40", "/summon untitled:exiled ~ ~ ~40", "/summon untitled:memory_heap ~ ~ ~40",
                "/summon untitled:blackout ~ ~ ~-5", "!wait 3"));
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        String out = run.output();
        List<String> all = new ArrayList<>(List.of(near));
        all.addAll(List.of("process", "exiled", "memory_heap", "blackout"));
        assertEquals(25, all.size());
        for (String id : all) {
            assertTrue(run.has("[spawn] untitled:" + id + " at "), id + "\n" + out);
            // A drawn entity names its renderer; buffer's renderer declines to draw it, by name.
            assertTrue(run.lines.stream().anyMatch(l -> l.startsWith("[render] untitled:" + id + " ") && l.contains("Renderer")), id + "\n" + out);
        }
        assertFalse(run.has("[error]"), out);
    }

    @Test
    void stalkersVanishWhenThePlayerComesNear() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension corridor", "!wait 2",
                "/summon untitled:process ~ ~ ~10", "/summon untitled:process ~ ~ ~40", "/summon untitled:exiled ~ ~ ~20", "!wait 3");
        String out = run.output();
        assertTrue(run.has("[remove] untitled:process at 0.5 30.0 10.5"), out);
        assertTrue(run.has("[sound] untitled:spotted_process hostile at 0.5 30.5 10.5"), out);
        assertFalse(run.has("[remove] untitled:process at 0.5 30.0 40.5"), out);
        assertTrue(run.has("[remove] untitled:exiled at 0.5 30.0 20.5"), out);
        assertNotNull(run.after("[spawn] untitled:exiled", "[effect] minecraft:player blindness"), out);
    }

    @Test
    void banishedCatchesThePlayerAndSendsThemHome() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension archive_lower", "!wait 2", "/summon untitled:banished ~1 ~ ~1", "!wait 20");
        String out = run.output();
        assertNotNull(run.after("[spawn] untitled:banished", "[s2c] untitled:banished_caught"), out);
        assertNotNull(run.after("[s2c] untitled:banished_caught", "[tp] minecraft:overworld 0.50 64.00 0.50"), out);
        assertNotNull(run.after("[tp] minecraft:overworld", "[remove] untitled:banished"), out);
    }

    @Test
    void entitiesLeaveWorldsTheyDoNotBelongToAndKindsThatWerePermakilled() throws Exception {
        GameRun run = new GameRun().play("/summon untitled:compliance ~3 ~ ~3", "/summon untitled:disturbed_chase ~3 ~ ~3",
                "/summon untitled:banished ~3 ~ ~3", "!wait 2",
                "/untitledlog dimension corridor", "!wait 2", "/summon untitled:compliance ~3 ~ ~3", "!wait 5",
                "/give @s untitled:lost_crucifix 1", "!useon untitled:compliance", "!wait 2",
                "/summon untitled:compliance ~3 ~ ~3", "!wait 3");
        String out = run.output();
        // Removed on their first tick, a step from where they were summoned (the chasers take it).
        for (String id : new String[] {"compliance", "disturbed_chase", "banished"}) {
            assertTrue(run.lines.stream().anyMatch(l -> l.matches("\\[remove\\] untitled:" + id + " at 3\\.\\d 64\\.0 3\\.\\d in minecraft:overworld")), id + "\n" + out);
        }
        // In a mod world compliance stays until the crucifix; once its kind is gone, a new one leaves at once.
        assertTrue(out.indexOf("[remove] untitled:compliance at 3.5 30.0") > out.indexOf("[chat] Gave 1 [untitled:lost_crucifix]"), out);
        assertEquals(2, run.count("[remove] untitled:compliance at 3.5 30.0 3.5"), out);
        assertEquals(1, run.count("[s2c] untitled:permakill_pulse"), out);
    }

    /** Summoned 10 blocks off, each chaser closes on the player through the game's goals, then hits or catches them. */
    @Test
    void chasersCloseOnThePlayerAndHitOrCatchThem() throws Exception {
        GameRun run = new GameRun().play("/give @s untitled:lost_crucifix 2",
                "/summon untitled:lost ~10 ~ ~", "!wait 40", "!entity untitled:lost", "!wait 220", "!useon untitled:lost", "mark-abandoned",
                "/summon untitled:abandoned ~10 ~ ~", "!wait 30", "!entity untitled:abandoned", "!wait 90", "!useon untitled:abandoned", "mark-disturbed",
                "/summon untitled:disturbed ~10 ~ ~", "!wait 30", "mark-entrances", "/summon untitled:lost_entrances ~10 ~ ~", "!wait 40",
                "/untitledlog dimension corridor", "!wait 2", "mark-touch", "/summon untitled:disturbed_chase ~1 ~ ~", "!wait 10", "mark-touched", "!wait 50");
        String out = run.output();
        assertTrue(xOf(run, "", "[entity] untitled:lost ") < 5 && xOf(run, "", "[entity] untitled:abandoned ") < 5, out);
        // Their melee hits wear the player down to a death before the next one comes.
        assertTrue(lineAfter(run, "[entity] untitled:lost ", "died (mob)") < lineAfter(run, "", "<Player> mark-abandoned"), out);
        assertTrue(lineAfter(run, "[entity] untitled:abandoned ", "died (mob)") < lineAfter(run, "", "<Player> mark-disturbed"), out);
        assertNotNull(run.after("mark-disturbed", "[s2c] untitled:disturbed_caught"), out);
        assertTrue(xOf(run, "mark-disturbed", "[remove] untitled:disturbed ") < 5 && xOf(run, "mark-entrances", "[remove] untitled:lost_entrances ") < 5, out);
        assertNotNull(run.after("mark-entrances", "[tp] untitled:"), out);
        // Its touch hits every tick, but a hit lands only once the last one's cooldown is over.
        int died = lineAfter(run, "<Player> mark-touch", "died (mob)");
        assertTrue(died > lineAfter(run, "", "<Player> mark-touched") && died < run.lines.size(), out);

        // Far off it appears 30 blocks behind the player, then breaks what stands in its way and hits until the boss-death save.
        GameRun boss = new GameRun().play("/setblock 0 64 -15 minecraft:oak_planks", "/summon untitled:culmination ~60 ~ ~", "!wait 2",
                "!entity untitled:culmination", "!wait 40", "!block 0 64 -15", "!wait 100");
        assertTrue(boss.has("[entity] untitled:culmination at 0.5 64.0 -2"), boss.output());
        assertTrue(boss.has("[block] 0, 64, -15 minecraft:air"), boss.output());
        assertNotNull(boss.after("[block] 0, 64, -15", "[s2c] untitled:trigger_chkdsk"), boss.output());

        // The two that move themselves do so once a tick: the Disturbed's chase 0.13 a tick, the Buffer under 0.75.
        GameRun paced = new GameRun().play("/untitledlog dimension corridor", "!wait 2", "/summon untitled:disturbed_chase ~ ~ ~20",
                "/summon untitled:buffer ~ ~ ~60", "!wait 1", "!entity untitled:disturbed_chase", "!entity untitled:buffer", "!wait 10",
                "!entity untitled:disturbed_chase", "!entity untitled:buffer");
        List<double[]> at = paced.lines.stream().filter(l -> l.startsWith("[entity] ")).map(EventJobsTest::at).toList();
        assertEquals(4, at.size(), paced.output());
        assertEquals(1.3, at.get(0)[2] - at.get(2)[2], 0.05, paced.output());
        assertTrue(Math.hypot(at.get(3)[0] - at.get(1)[0], at.get(3)[2] - at.get(1)[2]) < 7.5, paced.output());
    }

    /** The index of the first line, from the marker's on, that holds the fragment (the line count if none). */
    private static int lineAfter(GameRun run, String marker, String fragment) {
        int i = 0;
        while (i < run.lines.size() && !run.lines.get(i).contains(marker)) i++;
        while (i < run.lines.size() && !run.lines.get(i).contains(fragment)) i++;
        return i;
    }

    /** The x of the entity's position ("... at X Y Z") on that line. */
    private static double xOf(GameRun run, String marker, String fragment) {
        String line = run.lines.get(lineAfter(run, marker, fragment));
        return Double.parseDouble(line.substring(line.indexOf(" at ") + 4).split(" ")[0]);
    }

    @Test
    void culminationFightFreesSevenSoulsOnItsHudAndEndsInTheWinSequence() throws Exception {
        // Beyond its follow range (200) the boss never targets the player, who would not outlive its hits.
        List<String> lines = new ArrayList<>(List.of("!wait 45", "!click Close", "/give @s untitled:burdened_crucifix 8",
                "/summon untitled:culmination ~5 ~ ~250", "!wait 300"));
        // It glows for 100 of every 340 ticks; the crucifix frees a soul only then.
        for (int i = 0; i < 7; i++) {
            lines.addAll(List.of("!wait 41", "!useon untitled:culmination", "!wait 2"));
            if (i == 0) lines.add("!screen");
            lines.add("!wait 297");
        }
        lines.addAll(List.of("!wait 30", "!screen"));
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        String out = run.output();
        assertTrue(run.has("[chat] (action bar) The Culmination is glowing - use the Burdened Crucifix on it to free a soul."), out);
        assertEquals(7, run.count("[s2c] untitled:culmination_soul_update"), out);
        assertTrue(run.has("[screen] SOULS: 6"), out);
        String win = run.after("[s2c] untitled:culmination_soul_update", "[tp] untitled:limbo 0.50 100.00 0.50");
        assertNotNull(win, out);
        assertTrue(run.lines.indexOf(win) > run.lines.lastIndexOf("[s2c] untitled:culmination_soul_update"), out);
        assertNotNull(run.after(win, "[remove] untitled:culmination"), out);
        // The HUD hides once no soul is left.
        assertEquals(1, run.count("[screen] SOULS: "), out);
    }

    @Test
    void remnantSoulThatReachesThePlayerEndsTheirWorldForGood() throws Exception {
        GameRun run = new GameRun().play("/summon untitled:remnant_soul ~10 ~ ~", "!wait 60");
        String out = run.output();
        assertTrue(run.has("[chat] (action bar) 9 blocks away"), out);
        assertNotNull(run.after("(action bar) 1 blocks away", "[disconnect] Internal Exception: java.net.SocketException: EMPTY."), out);
        assertTrue(Files.readString(new File(run.runDir, "end.txt").toPath()).startsWith("WE REMAINED HOPEFUL"));
        GameRun again = new GameRun(run.runDir).play("!wait 5");
        assertTrue(again.has("[disconnect] Internal Exception: java.net.SocketException: EMPTY."), again.output());
    }
}
