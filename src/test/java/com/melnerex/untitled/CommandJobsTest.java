package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /untitledlog jobs, typed as a player would. */
class CommandJobsTest {

    @Test
    void infoAndSwitchesAreReportedAndDisableProgressionSurvivesARestart() throws Exception {
        GameRun run = new GameRun().play("/untitledlog showEventDebug", "/untitledlog info", "/untitledlog disableProgression");
        assertTrue(run.has("[chat] Event Debug: true"), run.output());
        assertTrue(run.has("Progression/event engine: DISABLED"), run.output());
        GameRun restarted = new GameRun(run.runDir).play("/untitledlog info");
        assertTrue(restarted.has("[chat] Progression Engine State: false"), restarted.output());
    }

    @Test
    void unknownSubcommandIsReported() throws Exception {
        GameRun run = new GameRun().play("/untitledlog bogus", "/untitledlog event no_such_event");
        assertTrue(run.has("(error) Unknown or incomplete command"), run.output());
        assertTrue(run.has("[chat] Unknown event: no_such_event"), run.output());
    }

    @Test
    void dimensionCommandLandsInTheGeneratedCorridor() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension corridor", "!wait 2", "!block 2 30 0", "/untitledlog dimension nowhere");
        assertNotNull(run.after("[tp] untitled:corridor", "[block] 2, 30, 0 minecraft:oak_planks"), run.output());
        assertTrue(run.has("[chat] (error) Unknown dimension: nowhere"), run.output());
        assertEquals(1, run.count("[tp] untitled:corridor"), run.output());
    }
}
