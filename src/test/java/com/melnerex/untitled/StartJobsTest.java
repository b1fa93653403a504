package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** The start: the common and client initializers, and a join. */
class StartJobsTest {

    @Test
    void commonStartRegistersTheModsContentManagersAndCommands() throws Exception {
        GameRun run = new GameRun().play("!wait 45", "!place untitled:remnant 2 64 2", "!block 2 64 2",
                "/summon untitled:infdev 0.5 64 3.5", "/untitledlog dimension corridor", "!wait 2", "!block 2 30 0");
        // Managers and packets: the join sync, then the keep-inventory prompt 41 ticks later.
        assertTrue(run.has("[s2c] untitled:sync_permakills"), run.output());
        assertTrue(run.has("[s2c] untitled:prompt_keep_inventory"), run.output());
        // Blocks and items, entities, commands, and a world made by a registered chunk generator.
        assertTrue(run.has("[block] 2, 64, 2 untitled:remnant"), run.output());
        assertTrue(run.has("[spawn] untitled:infdev at 0.5 64.0 3.5"), run.output());
        assertNotNull(run.after("[tp] untitled:corridor", "[block] 2, 30, 0 minecraft:oak_planks"), run.output());
    }

    @Test
    void clientStartLoadsTheConfigRegistersRenderersAndKeepsFirstPerson() throws Exception {
        GameRun run = new GameRun();
        File config = new File(run.runDir, "config/untitled_chkdsk.txt");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "false");
        run.play("/summon untitled:infdev 0.5 64 3.5", "!wait 2", "!key F5", "!wait 1", "!screen", "/untitledlog debugChkdskSequenceTest", "!wait 2");
        assertTrue(run.has("[render] untitled:infdev drawn by InfdevRenderer"), run.output());
        assertNotNull(run.after("[screen]", "first person,"), run.output());
        assertFalse(run.has("third person"), run.output());
        // CHKDSK turned off in the config: the client drops the connection at once instead of opening the screen.
        assertTrue(run.has("[disconnect] Internal Exception: java.internalGen.broadcast: Correction successful."), run.output());
        assertFalse(run.has("ClientChkdskScreen"), run.output());
    }

    @Test
    void joiningInLimboPutsThePlayerAtTheOverworldSpawn() throws Exception {
        GameRun first = new GameRun().play("/untitledlog debugTriggerWinSequence", "!wait 2");
        assertTrue(first.has("[tp] untitled:limbo"), first.output());
        GameRun rejoin = new GameRun(first.runDir).play("!wait 2");
        assertTrue(rejoin.has("[join] Player joined untitled:limbo"), rejoin.output());
        assertTrue(rejoin.has("[tp] minecraft:overworld 0.00 64.00 0.00"), rejoin.output());
    }
}
