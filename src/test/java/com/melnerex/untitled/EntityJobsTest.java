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
        for (String id : new String[] {"compliance", "disturbed_chase", "banished"}) {
            assertTrue(run.has("[remove] untitled:" + id + " at 3.5 64.0 3.5 in minecraft:overworld"), id + "\n" + out);
        }
        // In a mod world compliance stays until the crucifix; once its kind is gone, a new one leaves at once.
        assertTrue(out.indexOf("[remove] untitled:compliance at 3.5 30.0") > out.indexOf("[chat] Gave 1 [untitled:lost_crucifix]"), out);
        assertEquals(2, run.count("[remove] untitled:compliance at 3.5 30.0 3.5"), out);
        assertEquals(1, run.count("[s2c] untitled:permakill_pulse"), out);
    }

    @Test
    void culminationFightFreesSevenSoulsOnItsHudAndEndsInTheWinSequence() throws Exception {
        List<String> lines = new ArrayList<>(List.of("!wait 45", "!click Close", "/give @s untitled:burdened_crucifix 8",
                "/summon untitled:culmination ~5 ~ ~5", "!wait 300"));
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
