/*
 * Each test types /untitledlog subcommands, and sometimes server-console lines, into a GameRun
 * session and checks the logged results. Some tests reuse the run directory to see state survive a
 * restart or write the client config before the session starts. The helper between cuts out the
 * log lines between two markers so that a check can be limited to one stretch of the run.
 */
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

/** The /untitledlog jobs, typed as a player would. */
class CommandJobsTest {

    @Test
    void infoAndSwitchesAreReportedAndDisableProgressionSurvivesARestart() throws Exception {
        // Two debug switches are turned on, info is read, and progression is disabled.
        GameRun run = new GameRun().play("/untitledlog showEventDebug", "/untitledlog showPhaseDebug", "/untitledlog info", "/untitledlog disableProgression");
        assertTrue(run.has("[chat] Event Debug: true"), run.output());
        assertTrue(run.has("[chat] Phase Debug: true"), run.output());
        assertTrue(run.has("Progression/event engine: DISABLED"), run.output());
        // The same run directory is started again, so the disabled state must have been saved with
        // the world.
        GameRun restarted = new GameRun(run.runDir).play("/untitledlog info");
        assertTrue(restarted.has("[chat] Progression Engine State: false"), restarted.output());
    }

    @Test
    void resetRemnantActivationLetsTheDimensionActivateAgain() throws Exception {
        // In the woodroom, the first remnant activates and the second is refused. After the reset,
        // the second remnant is used again and must activate.
        GameRun run = new GameRun().play("/untitledlog dimension woodroom", "!wait 2",
                "!place untitled:inactive_remnant 3 10 3", "!use 3 10 3",
                "!place untitled:inactive_remnant 5 10 3", "!use 5 10 3",
                "/untitledlog resetRemnantActivation", "!use 5 10 3", "!block 5 10 3");
        assertTrue(run.has("A remnant was already activated here."), run.output());
        // Lightning at the centre of block 5,10,3 in the woodroom, after the reset message.
        assertNotNull(run.after("Remnant activation has been reset", "[spawn] minecraft:lightning_bolt at 5.5 10.0 3.5 in untitled:woodroom"), run.output());
        assertTrue(run.has("[block] 5, 10, 3 untitled:remnant"), run.output());
    }

    @Test
    void randomTeleportPoolReportsAPickAndLeavesThePlayerWhereTheyAre() throws Exception {
        GameRun run = new GameRun().play("/untitledlog debugRandomTeleportPool", "!wait 2");
        // The pick must be one of the listed names, and the command may not move the player.
        assertTrue(run.lines.stream().anyMatch(l -> l.matches("\\[chat\\] \\[untitled\\.log\\] Teleport pool get result: "
                + "(chunk|archive|moss|buffer|depths|dense|corridor|chamber|graveyard|woodroom|instruction|entrances|overworld)")), run.output());
        assertFalse(run.has("[tp]"), run.output());
    }

    @Test
    void screenshotModesFreezeThenTurnTheModsEntities() throws Exception {
        // An infdev removes itself after 18 ticks unless frozen; the player steps aside so that staring turns it.
        GameRun run = new GameRun().play("/untitledlog debugScreenshotMode", "/untitledlog event infdev", "!wait 30", "!entity untitled:infdev",
                "/tp 10.5 64 5.5", "/untitledlog debugScreenshotModeStare", "!wait 2", "!entity untitled:infdev",
                "/untitledlog debugStopScreenshotMode", "!wait 30");
        // While frozen, the infdev keeps its spot 30 ticks after the event and faces yaw 180.
        assertNotNull(run.after("screenshot mode is enabled", "[entity] untitled:infdev at 0.5 64.0 5.5, yaw 180.0"), run.output());
        // With the player moved east to x 10.5, stare mode turns it to yaw -90, which faces +x,
        // towards the player.
        assertNotNull(run.after("stare mode is enabled", "[entity] untitled:infdev at 0.5 64.0 5.5, yaw -90.0"), run.output());
        // Once screenshot mode is off, the 30-tick wait is longer than its 18-tick life.
        assertNotNull(run.after("screenshot mode is off", "[remove] untitled:infdev"), run.output());
    }

    @Test
    void clipSafetySwitchLeavesThePlayerInsideAKnowledgeBlock() throws Exception {
        GameRun run = new GameRun().play("/untitledlog debugDisableClipSafety", "/untitledlog dimension archive", "!wait 2",
                "!place untitled:knowledge 1 2 1", "!wait 5", "/untitledlog debugDisableClipSafety", "!wait 5");
        // While the safety is disabled, the only teleport is the one from the dimension command.
        // The knowledge block placed on the player moves no one.
        assertEquals(1, between(run, "Wall Clip Safety: DISABLED", "Wall Clip Safety: ENABLED").stream().filter(l -> l.startsWith("[tp]")).count(), run.output());
        // Turning the safety back on moves the player out of the block at 1,2,1 to 1.50 2.00 0.50,
        // in the cell on the lower-z side.
        assertNotNull(run.after("Wall Clip Safety: ENABLED", "[tp] untitled:archive 1.50 2.00 0.50"), run.output());
    }

    @Test
    void chkdskScreenOpensAndDisclaimerResetDeletesTheClientConfig() throws Exception {
        GameRun run = new GameRun();
        // A config holding "true" lets the chkdsk screen open. The reset subcommand must then
        // delete this file.
        File config = new File(run.runDir, "config/untitled_chkdsk.txt");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "true");
        run.play("/untitledlog debugChkdskSequenceTest", "!wait 5", "!screen", "/untitledlog debugResetDisclaimerAccept", "!wait 2");
        assertTrue(run.has("[sound] untitled:freeze_chkdsk"), run.output());
        assertNotNull(run.after("[screen] opened ClientChkdskScreen", "[screen] [screen ClientChkdskScreen]"), run.output());
        assertTrue(run.has("[chat] [untitled.log] Disclaimer config physically deleted from client."), run.output());
        assertFalse(config.exists());
    }

    @Test
    void genocideSequencesRunOnServerAndClient() throws Exception {
        // The music-skipping one ends on the next tick; the full one then restarts the timeline before its soul comes.
        GameRun run = new GameRun().play("/untitledlog debugGenocideSequenceSkipMusic", "!wait 2",
                "/untitledlog debugGenocideSequence", "!wait 1480");
        // The text "nothing left." must appear between the two start messages, so the
        // music-skipping run finished before the full one began.
        String skipped = "Genocide sequence skipped music.", started = "Genocide sequence started.";
        assertTrue(between(run, skipped, started).contains("[chat] (action bar) nothing left."), run.output());
        // Two activate packets, one for each sequence.
        assertEquals(2, run.count("[s2c] untitled:genocide_activate"), run.output());
        assertTrue(run.has("[effect] minecraft:player blindness x2, duration 1340"), run.output());
        assertTrue(run.has("[sound] untitled:nothingleftnothingleft"), run.output());
        assertNotNull(run.after(started, "[chat] it's all my fault."), run.output());
        assertNotNull(run.after(started, "[chat] (action bar) nothing left."), run.output());
        assertNotNull(run.after(started, "[sound] untitled:atmosphere_nothingleft"), run.output());
        assertNotNull(run.after(started, "[spawn] untitled:remnant_soul"), run.output());
    }

    @Test
    void winSequenceTakesThePlayerIntoLimboAndBuildsIt() throws Exception {
        // The win sequence sends the player to limbo at 0.5 100 0.5. The block checks expect a
        // barrier under that spot at 0,99,0 and a structure block at 15,100,0.
        GameRun run = new GameRun().play("/untitledlog debugTriggerWinSequence", "!wait 25", "!block 0 99 0", "!block 15 100 0");
        assertTrue(run.has("[tp] untitled:limbo 0.50 100.00 0.50"), run.output());
        assertTrue(run.has("[chat] (title) "), run.output());
        assertTrue(run.has("[chat] (action bar) rest now"), run.output());
        assertTrue(run.has("[block] 0, 99, 0 minecraft:barrier"), run.output());
        assertTrue(run.has("[block] 15, 100, 0 minecraft:structure_block"), run.output());
    }

    @Test
    void removeExiledAttackEffectStopsTheGlitchAndRemovesTheAttacker() throws Exception {
        GameRun run = new GameRun().play("/summon untitled:exiled_attack 0.5 64 10.5", "!wait 3", "!screen",
                "/untitledlog debugRemoveExiledAttackEffect", "!wait 2", "!screen");
        // Matches the screen fill lines in the two colours of ClientExiledGlitchManager's bars,
        // 0x80F800F8 and 0xA0000000.
        String glitch = "(\\[screen\\] \\[fill #(80F800F8|A0000000)\\b.*)";
        // Lines between the glitch start packet and the removal message must include at least one
        // glitch fill.
        List<String> before = between(run, "[s2c] untitled:exiled_glitch_start", "forcefully removed the visual effect");
        assertTrue(before.stream().anyMatch(l -> l.matches(glitch)), run.output());
        assertTrue(run.has("[s2c] untitled:exiled_glitch_stop"), run.output());
        assertNotNull(run.after("forcefully removed the visual effect", "[remove] untitled:exiled_attack"), run.output());
        // From the removal to the end of the session, no glitch fill may be drawn.
        assertTrue(between(run, "forcefully removed the visual effect", "[stop]").stream().noneMatch(l -> l.matches(glitch)), run.output());
    }

    @Test
    void dimensionCommandSendsThePlayerToEachNamedDimension() throws Exception {
        // Every dimension the command knows, in the order it is visited.
        String[] names = {"chunk", "archive", "archive_lower", "moss", "buffer", "stripelands", "depths", "dense", "corridor",
                "chamber", "graveyard", "woodroom", "instruction", "entrances", "reach", "test"};
        List<String> console = new ArrayList<>();
        for (String name : names) {
            console.add("/untitledlog dimension " + name);
            console.add("!wait 1");
        }
        GameRun run = new GameRun().play(console.toArray(String[]::new));
        List<String> worlds = new ArrayList<>();
        for (String line : run.lines) {
            if (!line.startsWith("[tp] ")) continue;
            // The second space-separated field of a teleport line is the dimension id.
            String world = line.split(" ")[1];
            // Repeated teleports into the same dimension in a row count once. For example, two
            // untitled:chunk lines give one entry, so the list matches the names one to one.
            if (worlds.isEmpty() || !worlds.get(worlds.size() - 1).equals(world)) worlds.add(world);
        }
        List<String> expected = new ArrayList<>();
        for (String name : names) expected.add("untitled:" + name);
        assertEquals(expected, worlds, run.output());
    }

    @Test
    void eventCommandRunsTheNamedEvent() throws Exception {
        // Running the event by name must send its start packet and apply slowness x5 for 60 ticks.
        GameRun run = new GameRun().play("/untitledlog event walk_behind", "!wait 2");
        assertTrue(run.has("[s2c] untitled:walk_behind_start"), run.output());
        assertTrue(run.has("[effect] minecraft:player slowness x5, duration 60"), run.output());
    }

    /** Refused and unknown command input: an unknown subcommand, event or dimension, and the server console as source. */
    @Test
    void refusedAndUnknownInputIsReported() throws Exception {
        // Three bad inputs come from the player and two good ones from the server console. Each
        // console line is refused because it is not run by a player.
        GameRun run = new GameRun().play("/untitledlog bogus", "/untitledlog event no_such_event", "/untitledlog dimension nowhere",
                "!server /untitledlog dimension chunk", "!server /untitledlog event walk_behind", "!wait 2");
        assertTrue(run.has("(error) Unknown or incomplete command"), run.output());
        assertTrue(run.has("[chat] Unknown event: no_such_event"), run.output());
        assertTrue(run.has("[chat] (error) Unknown dimension: nowhere"), run.output());
        assertEquals(2, run.count("[chat] (error) Command must be run by a player."), run.output());
        // No refused line may teleport the player or start the event.
        assertFalse(run.has("[tp]"), run.output());
        assertFalse(run.has("walk_behind_start"), run.output());

        // A player who is not an operator is refused the tree, while the engine still runs its events for them.
        GameRun deopped = new GameRun().play("/untitledlog showEventDebug", "/deop @s", "/untitledlog dimension chunk", "!wait 3950");
        assertNotNull(deopped.after("no longer a server operator", "(error) Unknown or incomplete command"), deopped.output());
        assertFalse(deopped.has("[tp]"), deopped.output());
        assertNotNull(deopped.after("no longer a server operator", "[Progression Debug]: Executing"), deopped.output());
        // The refused dimension command is the only error in that session.
        assertEquals(1, deopped.count("(error)"), deopped.output());
    }

    /** The lines after the first that contains from, up to the first after it that contains to. */
    private static List<String> between(GameRun run, String from, String to) {
        // The from line itself is never included, because in is set only after the add check. If
        // from never appears the list is empty. If to never follows it, every later line is
        // returned.
        List<String> out = new ArrayList<>();
        boolean in = false;
        for (String line : run.lines) {
            if (in && line.contains(to)) break;
            if (in) out.add(line);
            if (!in && line.contains(from)) in = true;
        }
        return out;
    }
}
