/*
 * Each test drives one scripted game session and then reads its printed log. GameRun.play sends
 * console lines in order: /untitledlog commands enter a dimension, !block prints the block at a
 * position, /tp moves the player and !wait lets ticks pass. The assertions then look for
 * teleports, block readings, effects, packets and messages in the captured lines, and tpAfter and
 * world pull the exit teleport out of that log. One test takes exit-hole centres from ExitHoleUtil
 * and probes them in three mazes. The two instruction tests use an interactive LiveGame, where the
 * nested Instruction player reads each order from the action bar and answers by teleporting
 * between junctions.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnerex.untitled.world.ExitHoleUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The dimensions: how the player gets in, what the generators and managers build there (read back
 * with !block), and how the player gets out.
 */
class DimensionJobsTest {

    /** The first [tp] line printed after the line that contains the marker, or null. */
    static String tpAfter(List<String> lines, String marker) {
        // Skips to the first line containing the marker. If no line has it, i ends at
        // lines.size(), the next loop starts past the end, and the method returns null.
        int i = 0;
        while (i < lines.size() && !lines.get(i).contains(marker)) i++;
        // The search starts one line after the marker, so the marker line is never returned even
        // when it is itself a [tp] line. A caller can therefore pass the echo of its own /tp and
        // get the teleport that followed it, such as the overworld drop after "[tp] untitled:chunk
        // 5.50 22.00 5.50".
        for (i++; i < lines.size(); i++) if (lines.get(i).startsWith("[tp] ")) return lines.get(i);
        // Also reached when the marker was found but no [tp] line comes after it.
        return null;
    }

    /** The world named by a [tp] line. */
    static String world(String tpLine) { return tpLine == null ? null : tpLine.split(" ")[1]; }

    /**
     * Enters the chunk dimension, reads its layers and its corner hole, then teleports over the
     * hole at block (5, 5). It waits 160 ticks so the fall can carry the player out.
     */
    @Test
    void chunkIsEnteredAtTheOriginBuiltWithHolesAndLeftByFallingIntoTheOverworld() throws Exception {
        // The hole reads air at y 21 and at y 0, so a player put at 5.5 22 5.5 has nothing under
        // them and falls out of the dimension.
        GameRun run = new GameRun().play("/untitledlog dimension chunk", "!block 15 21 15", "!block 15 20 15", "!block 15 0 15",
                "!block 5 21 5", "!block 5 0 5", "/tp 5.5 22 5.5", "!wait 160");
        // after() ties the grass reading to the arrival at the origin, so the probe is known to
        // run inside untitled:chunk and not in the world the command was sent from.
        assertNotNull(run.after("[tp] untitled:chunk 0.00 22.00 0.00", "[block] 15, 21, 15 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 15, 20, 15 minecraft:dirt"), run.output());
        assertTrue(run.has("[block] 15, 0, 15 minecraft:bedrock"), run.output());
        // Chunk (0, 0) has a void hole at its 15 x 15 corner.
        assertTrue(run.has("[block] 5, 21, 5 minecraft:air"), run.output());
        assertTrue(run.has("[block] 5, 0, 5 minecraft:air"), run.output());
        // Falling below y -10 drops the player into the overworld from y 250, and the landing is free.
        assertEquals("[tp] minecraft:overworld 5.50 250.00 5.50", tpAfter(run.lines, "[tp] untitled:chunk 5.50 22.00 5.50"), run.output());
        assertFalse(run.has("died"), run.output());
    }

    /**
     * The archive probes cover the arrival cell, the floor layers, a knowledge block, the exit
     * hole at (-24, -40) and the fixed exit at (300, 0). The test then stands the player in the
     * hole.
     */
    @Test
    void archiveIsAKnowledgeMazeWhoseExitHoleDropsThePlayerOn() throws Exception {
        // The /tp to -23.5 2 -39.5 puts the player at the centre of block (-24, -40), the hole
        // that the probes show open through y 0 and y -1.
        GameRun run = new GameRun().play("/untitledlog dimension archive", "!block 1 2 1", "!block 1 1 1", "!block 1 -1 1", "!block 0 5 0",
                "!block -24 0 -40", "!block -24 -1 -40", "!block 302 2 0", "!block 300 2 0", "!block 298 2 0", "/tp -23.5 2 -39.5", "!wait 60");
        assertTrue(run.has("[tp] untitled:archive 1.50 2.00 1.50"), run.output());
        assertTrue(run.has("[chat] (action bar) The scent of old paper fills the air..."), run.output());
        assertTrue(run.has("[effect] minecraft:player slowness x1"), run.output());
        assertTrue(run.has("[block] 1, 2, 1 minecraft:air"), run.output());
        assertTrue(run.has("[block] 1, 1, 1 minecraft:stone"), run.output());
        assertTrue(run.has("[block] 1, -1, 1 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 0, 5, 0 untitled:knowledge"), run.output());
        // The exit hole at (-24, -40) goes through the stone and the bedrock.
        assertTrue(run.has("[block] -24, 0, -40 minecraft:air"), run.output());
        assertTrue(run.has("[block] -24, -1, -40 minecraft:air"), run.output());
        // The fixed exit at (300, 0) has its chest two blocks east, standing after the maze is carved.
        assertTrue(run.has("[block] 302, 2, 0 minecraft:chest"), run.output());
        // Its torches ring the hole, which stays open: one stands two blocks west of it.
        assertTrue(run.has("[block] 300, 2, 0 minecraft:air") && run.has("[block] 298, 2, 0 minecraft:torch"), run.output());
        // The marker is the echo of that /tp, so out is the teleport the fall caused.
        String out = tpAfter(run.lines, "[tp] untitled:archive -23.50 2.00 -39.50");
        // Either outcome passes: the fixed archive_lower arrival, or any teleport into the
        // overworld. A null out fails both checks, because world(null) is null and equals(null) is
        // false.
        assertTrue("[tp] untitled:archive_lower 2.50 2.00 2.50".equals(out) || "minecraft:overworld".equals(world(out)), run.output());
    }

    /**
     * Waits 2700 ticks in archive_lower, which is 200 ticks past the 2500 that the Banished needs
     * to come, and leaves room for the catch.
     */
    @Test
    void archiveLowerHasItsBanishedWhichCatchesThePlayerAndSendsThemHome() throws Exception {
        // The probes read the arrival cell, its stone floor and a knowledge block at the origin.
        GameRun run = new GameRun().play("/untitledlog dimension archive_lower", "!block 2 2 2", "!block 2 1 2", "!block 0 2 0", "!wait 2700");
        assertTrue(run.has("[tp] untitled:archive_lower 2.50 2.00 2.50"), run.output());
        assertTrue(run.has("[chat] (action bar) The scent of old paper fills the air... it feels much heavier down here."), run.output());
        assertTrue(run.has("[effect] minecraft:player slowness x3"), run.output());
        assertTrue(run.has("[block] 2, 2, 2 minecraft:air"), run.output());
        assertTrue(run.has("[block] 2, 1, 2 minecraft:stone"), run.output());
        assertTrue(run.has("[block] 0, 2, 0 untitled:knowledge"), run.output());
        // After 2500 ticks the Banished comes, 22 blocks off on both axes, then catches the player.
        assertTrue(run.has("[spawn] untitled:banished at 24.0 2.0 24.0 in untitled:archive_lower"), run.output());
        assertTrue(run.has("[chat] (action bar) I am no longer safe here."), run.output());
        // The teleport home comes after the banished_caught packet, and it lands at the overworld
        // point 0.5 64 0.5.
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(run.lines, "[s2c] untitled:banished_caught"), run.output());

        // A Banished permakilled during its catch leaves none to spawn again, and the caught player is still sent home.
        GameRun permakilled = new GameRun().play("/untitledlog disableProgression", "/untitledlog dimension archive_lower", "!wait 2500",
                "/give @s untitled:lost_crucifix", "/summon untitled:banished ~1 ~ ~1", "!wait 2", "!useon untitled:banished", "!wait 30");
        // disableProgression comes first in this run, and the Banished is summoned one block off
        // on both axes after the 2500-tick wait. The crucifix is used on it two ticks later, and
        // the pulse must come after the catch packet, so the permakill lands during the catch.
        assertNotNull(permakilled.after("[s2c] untitled:banished_caught", "[s2c] untitled:permakill_pulse"), permakilled.output());
        // Even with the Banished gone, the next teleport after the pulse is still the trip home.
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(permakilled.lines, "[s2c] untitled:permakill_pulse"), permakilled.output());
    }

    /**
     * Moss is probed at the arrival cell, its bedrock floor and ceiling, the exit hole at (-40,
     * -88) and the home chest beside it. The test then stands the player in the exit.
     */
    @Test
    void mossIsAMazeWithAHomeBesideItsExitWhichLeadsToTheOverworld() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension moss", "!block 10 2 10", "!block 10 0 10", "!block 10 6 10",
                "!block -40 0 -88", "!block -40 1 -88", "!block -36 2 -84", "/tp -39.5 2 -87.5", "!wait 80");
        assertTrue(run.has("[tp] untitled:moss 10.50 2.00 10.50"), run.output());
        assertTrue(run.has("[effect] minecraft:player blindness"), run.output());
        assertTrue(run.has("[spawn] untitled:compliance"), run.output());
        assertTrue(run.has("[block] 10, 2, 10 minecraft:air"), run.output());
        assertTrue(run.has("[block] 10, 0, 10 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 10, 6, 10 minecraft:bedrock"), run.output());
        // The exit is open at y 0, where the maze has its bedrock floor (as the reading at 10, 0,
        // 10 shows), and at y 1 below it.
        assertTrue(run.has("[block] -40, 0, -88 minecraft:air"), run.output());
        assertTrue(run.has("[block] -40, 1, -88 minecraft:air"), run.output());
        // The chest stands 4 blocks from the exit on both x and z.
        assertTrue(run.has("[block] -36, 2, -84 minecraft:chest"), run.output());
        // As in the chunk dimension, the overworld drop keeps the x and z of the exit and sets y
        // to 250.
        assertEquals("[tp] minecraft:overworld -39.50 250.00 -87.50", tpAfter(run.lines, "[tp] untitled:moss -39.50 2.00 -87.50"), run.output());
        assertFalse(run.has("died"), run.output());
    }

    /**
     * The buffer picks where the player lands, so this test checks only the shape of the arrival
     * point. It then lowers the player into the ground to make them fall out.
     */
    @Test
    void bufferPutsThePlayerOnAChunkItBuiltAndLetsThemFallOut() throws Exception {
        // The relative /tp keeps x and z and sets only y to 29. Its echo contains " 29.00 ", which
        // serves as the marker for the exit teleport.
        GameRun run = new GameRun().play("/untitledlog dimension buffer", "!block 3 0 8", "!block 8 41 8", "!block 8 40 8", "!wait 2", "/tp ~ 29 ~", "!wait 3");
        // The arrival position is not fixed, so the first teleport after the title screen closes
        // is taken as the arrival.
        String arrival = tpAfter(run.lines, "[screen] closed TitleScreen");
        assertEquals("untitled:buffer", world(arrival), run.output());
        String[] at = arrival.split(" ");
        // The centre of a ground chunk, above its grass.
        assertEquals(8.5, Math.floorMod((int) (Double.parseDouble(at[2]) - 0.5), 16) + 0.5, run.output());
        assertEquals(8.5, Math.floorMod((int) (Double.parseDouble(at[4]) - 0.5), 16) + 0.5, run.output());
        // Index 3 is y, which must be at least one above the grass at 41.
        assertTrue(Double.parseDouble(at[3]) >= 42, run.output());
        assertTrue(run.has("[effect] minecraft:player slow_falling"), run.output());
        assertTrue(run.has("[spawn] untitled:buffer"), run.output());
        // Every chunk has the cobblestone rings at y 0; chunk (0, 0) is ground from y 28 to its grass at 41.
        assertTrue(run.has("[block] 3, 0, 8 minecraft:cobblestone"), run.output());
        assertTrue(run.has("[block] 8, 41, 8 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 8, 40, 8 minecraft:dirt"), run.output());
        String out = tpAfter(run.lines, " 29.00 ");
        // Checked before world(out), so the equals call below never runs on a null world.
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:buffer"), run.output());
    }

    /**
     * 610 ticks is a little over thirty seconds at 20 ticks a second, so the stay has ended before
     * the session stops.
     */
    @Test
    void stripelandsIsStripedTerrainWithFogAndAThirtySecondStay() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension stripelands", "!block 0 63 0", "!block 0 62 0", "!block 0 63 1", "!wait 610");
        assertTrue(run.has("[tp] untitled:stripelands 0.50 65.00 0.50"), run.output());
        assertTrue(run.has("[s2c] untitled:fog_start"), run.output());
        assertTrue(run.has("[sound] minecraft:music_disc."), run.output());
        // Even rows keep only their top block, odd rows are empty.
        assertTrue(run.has("[block] 0, 63, 0 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 0, 62, 0 minecraft:air"), run.output());
        assertTrue(run.has("[block] 0, 63, 1 minecraft:air"), run.output());
        // The exit teleport is the first one after the fog_stop packet.
        String out = tpAfter(run.lines, "[s2c] untitled:fog_stop");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:stripelands"), run.output());
    }

    /**
     * Depths is probed for its two bedrock layers, the tunnel between them and the exit at (-56,
     * 40). The test then stands the player in that exit.
     */
    @Test
    void depthsAreTunnelsBetweenBedrockWithExitHoles() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension depths", "!block 7 0 7", "!block 7 6 7", "!block 7 3 7",
                "!block -56 0 40", "!block -56 6 40", "!block -58 0 40", "/tp -55.5 2 40.5", "!wait 60");
        assertTrue(run.has("[tp] untitled:depths 7.50 2.00 7.50"), run.output());
        assertTrue(run.has("[block] 7, 0, 7 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 7, 6, 7 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 7, 3, 7 minecraft:air"), run.output());
        // At the exit, both bedrock layers (y 0 and y 6) read air. Two blocks west, at -58, the
        // floor is still bedrock, so the hole is local.
        assertTrue(run.has("[block] -56, 0, 40 minecraft:air"), run.output());
        assertTrue(run.has("[block] -56, 6, 40 minecraft:air"), run.output());
        assertTrue(run.has("[block] -58, 0, 40 minecraft:bedrock"), run.output());
        String out = tpAfter(run.lines, "[tp] untitled:depths -55.50 2.00 40.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:depths"), run.output());
        // Falling out on the tick the Forgotten's wait ends leaves the server running.
        GameRun late = new GameRun().play("/untitledlog disableProgression", "/untitledlog dimension depths", "!wait 999", "/tp ~ -40 ~", "!wait 3");
        // The relative /tp kept the arrival x and z of 7.50, so its echo is the marker.
        assertNotNull(tpAfter(late.lines, "[tp] untitled:depths 7.50 -40.00 7.50"), late.output());
        // The stop line shows the session ran to its end and shut down.
        assertTrue(late.has("[stop] Saved and stopped"), late.output());
    }

    @Test
    void denseIsAWoodLowAndHoledWhereThePlayerFallsOut() throws Exception {
        // Dense first sends the player up to y 20, above the y 15 limit, and lets one tick pass.
        // It then stands the player in the exit at (-40, -88).
        GameRun run = new GameRun().play("/untitledlog dimension dense", "!block 0 4 0", "!block 0 0 0", "!block -40 0 -88", "!block -40 4 -88",
                "/tp 0.5 20 0.5", "!wait 1", "/tp -39.5 5 -87.5", "!wait 60");
        assertTrue(run.has("[tp] untitled:dense 0.50 5.00 0.50"), run.output());
        assertTrue(run.has("[block] 0, 4, 0 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 0, 0, 0 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] -40, 0, -88 minecraft:air"), run.output());
        // The exit is open from the bedrock at y 0 up through y 4, the surface grass height at the
        // origin.
        assertTrue(run.has("[block] -40, 4, -88 minecraft:air"), run.output());
        // Above y 15 the player is put back at y 5.
        assertEquals("[tp] untitled:dense 0.50 5.00 0.50", tpAfter(run.lines, "[tp] untitled:dense 0.50 20.00 0.50"), run.output());
        String out = tpAfter(run.lines, "[tp] untitled:dense -39.50 5.00 -87.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:dense"), run.output());
        // Falling out on the tick the Disturbed's wait ends leaves the server running.
        GameRun late = new GameRun().play("/untitledlog disableProgression", "/untitledlog dimension dense", "!wait 1999", "/tp ~ -40 ~", "!wait 3");
        assertNotNull(tpAfter(late.lines, "[tp] untitled:dense 0.50 -40.00 0.50"), late.output());
        assertTrue(late.has("[stop] Saved and stopped"), late.output());
    }

    @Test
    void corridorRunsAlongZAndEndsAfterThreeHundredBlocks() throws Exception {
        // The cross-section at z 0 is probed, and then the player is put at z 301.5, just past the
        // corridor's 300-block length.
        GameRun run = new GameRun().play("/untitledlog dimension corridor", "!block 2 30 0", "!block 3 30 0", "!block 0 28 0", "!block 0 30 0",
                "/tp 0.5 30 301.5", "!wait 3");
        assertTrue(run.has("[tp] untitled:corridor 0.50 30.00 0.50"), run.output());
        assertTrue(run.has("[effect] minecraft:player blindness x1, duration -1"), run.output());
        // Planks at x 2, a bedrock wall at x 3, a bedrock floor at y 28 and a torch at the arrival
        // cell.
        assertTrue(run.has("[block] 2, 30, 0 minecraft:oak_planks"), run.output());
        assertTrue(run.has("[block] 3, 30, 0 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 0, 28, 0 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 0, 30, 0 minecraft:torch"), run.output());
        assertTrue(run.has("[s2c] untitled:corridor_chase_stop"), run.output());
        // The end of the corridor sends the player out; the marker is the echo of the /tp to z
        // 301.5.
        String out = tpAfter(run.lines, "[tp] untitled:corridor 0.50 30.00 301.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:corridor"), run.output());
    }

    @Test
    void chamberChestCollapsesTheFloorOnceEmptied() throws Exception {
        // Moves into the room at the origin, opens the chest at 0 30 0 and takes items with four
        // !slot clicks. It reads the chest while the screen is open, closes the screen with
        // ESCAPE, then reads the chest and the floor again.
        GameRun run = new GameRun().play("/untitledlog dimension chamber", "/tp 3.5 30 3.5", "!block 0 30 0", "!block 0 28 0", "!block 5 29 5",
                "!block 11 30 5", "!use 0 30 0", "!wait 1", "!slot 12", "!slot 27", "!slot 14", "!slot 28", "!wait 2", "!block 0 30 0",
                "!key ESCAPE", "!wait 2", "!block 0 30 0", "!block 5 29 5", "!block 5 28 5", "!wait 80");
        // The chamber arrival point varies, so it is the first teleport after the title screen
        // closes.
        String[] at = tpAfter(run.lines, "[screen] closed TitleScreen").split(" ");
        assertEquals("untitled:chamber", at[1], run.output());
        // Turns block-centre coordinates back into block numbers. For an arrival at 512.5 30 0.5,
        // x is 512 and z is 0: both floorMod values are 0 and the distance 512 lies between 490
        // and 570.
        long x = Math.round(Double.parseDouble(at[2]) - 0.5), z = Math.round(Double.parseDouble(at[4]) - 0.5);
        assertEquals(0, Math.floorMod(x, 16), run.output());
        assertEquals(0, Math.floorMod(z, 16), run.output());
        assertTrue(Math.hypot(x, z) > 490 && Math.hypot(x, z) < 570, run.output());
        assertEquals("30.00", at[3], run.output());
        // The big room round the 256-grid point: the exit chest on the floor, bedrock below, the wall ring at 11.
        assertNotNull(run.after("[tp] untitled:chamber 3.50", "[block] 0, 30, 0 minecraft:chest"), run.output());
        assertTrue(run.has("[block] 0, 28, 0 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 5, 29, 5 minecraft:smooth_stone"), run.output());
        assertTrue(run.has("[block] 11, 30, 5 minecraft:andesite") || run.has("[block] 11, 30, 5 minecraft:smooth_stone"), run.output());
        // Emptied of its book and crucifixes, the chest holds while it is open; closed, it collapses the floor under the room,
        // and the player falls and is put back in the overworld.
        String closed = "[screen] closed ClientHost$ContainerScreen";
        // The first reading of 0, 30, 0 after the container opens is still a chest: emptying it
        // alone does not collapse anything.
        assertEquals("[block] 0, 30, 0 minecraft:chest", run.after("[screen] opened ClientHost$ContainerScreen", "[block] 0, 30, 0"), run.output());
        // The explosion sound and the air at the chest both come after the screen closes.
        assertNotNull(run.after(closed, "[sound] minecraft:entity.generic.explode"), run.output());
        assertNotNull(run.after(closed, "[block] 0, 30, 0 minecraft:air"), run.output());
        // The floor at y 29 and the bedrock at y 28 below the room are both gone.
        assertTrue(run.has("[block] 5, 29, 5 minecraft:air"), run.output());
        assertTrue(run.has("[block] 5, 28, 5 minecraft:air"), run.output());
        // The next teleport after entering the room is the trip home.
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(run.lines, "[tp] untitled:chamber 3.50 30.00 3.50"), run.output());
    }

    @Test
    void graveyardIsHillsOverBedrockWithShaftsOut() throws Exception {
        // Graveyard is probed for its grass and bedrock at the origin and for the shaft at (-120,
        // -216). The test then drops the player into that shaft.
        GameRun run = new GameRun().play("/untitledlog dimension graveyard", "!block 0 31 0", "!block 0 28 0", "!block -120 28 -216", "!block -116 28 -216",
                "/tp -119.5 32 -215.5", "!wait 100");
        assertTrue(run.has("[tp] untitled:graveyard 0.50 32.00 0.50"), run.output());
        assertTrue(run.has("[block] 0, 31, 0 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 0, 28, 0 minecraft:bedrock"), run.output());
        // The shaft round the exit at (-120, -216) has no floor at all.
        assertTrue(run.has("[block] -120, 28, -216 minecraft:air"), run.output());
        // Four blocks east of the exit, at -116, the bedrock floor is still there.
        assertTrue(run.has("[block] -116, 28, -216 minecraft:bedrock"), run.output());
        String out = tpAfter(run.lines, "[tp] untitled:graveyard -119.50 32.00 -215.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:graveyard"), run.output());
    }

    @Test
    void woodroomIsAGridOfPlankPostsWithExitHoles() throws Exception {
        // Woodroom is probed for its floor, ceiling, open cell and a plank post. The test then
        // moves the player to y 10 to be put back, and after one tick stands them in the exit at
        // (-56, 40).
        GameRun run = new GameRun().play("/untitledlog dimension woodroom", "!block 3 0 3", "!block 3 2 3", "!block 3 6 3", "!block 2 3 2", "!block -56 0 40",
                "/tp 4.5 10 6.5", "!wait 1", "/tp -55.5 2 40.5", "!wait 80");
        assertTrue(run.has("[tp] untitled:woodroom 3.50 2.00 3.50"), run.output());
        assertTrue(run.has("[effect] minecraft:player blindness"), run.output());
        assertTrue(run.has("[block] 3, 0, 3 minecraft:bedrock"), run.output());
        assertTrue(run.has("[block] 3, 2, 3 minecraft:air"), run.output());
        assertTrue(run.has("[block] 3, 6, 3 minecraft:bedrock"), run.output());
        // Posts may use any plank type, so only the _planks ending is checked.
        assertTrue(run.lines.stream().anyMatch(l -> l.startsWith("[block] 2, 3, 2 minecraft:") && l.endsWith("_planks")), run.output());
        assertTrue(run.has("[block] -56, 0, 40 minecraft:air"), run.output());
        // Up at y 7 or more the player is put back on an odd cell at y 2.
        assertEquals("[tp] untitled:woodroom 5.50 2.00 7.50", tpAfter(run.lines, "[tp] untitled:woodroom 4.50 10.00 6.50"), run.output());
        String out = tpAfter(run.lines, "[tp] untitled:woodroom -55.50 2.00 40.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:woodroom"), run.output());
    }

    @Test
    void entrancesIsARailCorridorOfDoorsWhoseTransporterSendsThePlayerOn() throws Exception {
        // Entrances is probed for a sign, the rail and its stone bed, a door, the bedrock wall at
        // x 6 and a transporter two blocks high at (5, 165). The test then teleports into it.
        GameRun run = new GameRun().play("/untitledlog dimension entrances", "!block 1 1 4", "!block 0 1 0", "!block 0 0 0", "!block -2 1 1",
                "!block 6 1 0", "!block 5 1 165", "!block 5 2 165", "/tp 5.5 1 165.5", "!wait 3");
        // The arrival y is 1.10, not a whole block, which puts the player just above the rail.
        assertTrue(run.has("[tp] untitled:entrances 0.50 1.10 0.50"), run.output());
        assertTrue(run.has("[block] 1, 1, 4 minecraft:oak_sign"), run.output());
        assertTrue(run.has("[block] 0, 1, 0 minecraft:rail"), run.output());
        assertTrue(run.has("[block] 0, 0, 0 minecraft:stone"), run.output());
        assertTrue(run.has("[block] -2, 1, 1 minecraft:oak_door"), run.output());
        assertTrue(run.has("[block] 6, 1, 0 minecraft:bedrock"), run.output());
        // The first transporter cell of the east wall is at z 165.
        assertTrue(run.has("[block] 5, 1, 165 untitled:transporter"), run.output());
        assertTrue(run.has("[block] 5, 2, 165 untitled:transporter"), run.output());
        // Standing in the transporter sends the player out; the next teleport must be to another
        // world.
        String out = tpAfter(run.lines, "[tp] untitled:entrances 5.50 1.00 165.50");
        assertNotNull(out, run.output());
        assertFalse(world(out).equals("untitled:entrances"), run.output());
    }

    @Test
    void limboIsReachedByWinningItsPortalWritesTheSoulFileAndARejoinLeavesIt() throws Exception {
        // The win sequence is triggered and given 25 ticks. The test probes the floor corners and
        // the portal, then uses the portal block at 15 100 0.
        GameRun run = new GameRun().play("/untitledlog debugTriggerWinSequence", "!wait 25", "!block 0 99 0", "!block 25 99 -25", "!block 15 100 0",
                "!use 15 100 0");
        assertTrue(run.has("[tp] untitled:limbo 0.50 100.00 0.50"), run.output());
        assertTrue(run.has("[chat] (action bar) rest now"), run.output());
        // One second later the floor and the portal are built and the player is put back on the floor.
        assertEquals("[tp] untitled:limbo 0.50 100.00 0.50", tpAfter(run.lines, "[tp] untitled:limbo 0.50 100.00 0.50"), run.output());
        assertTrue(run.has("[block] 0, 99, 0 minecraft:barrier"), run.output());
        assertTrue(run.has("[block] 25, 99, -25 minecraft:barrier"), run.output());
        assertTrue(run.has("[block] 15, 100, 0 minecraft:structure_block"), run.output());
        assertTrue(run.has("[disconnect] you were the first."), run.output());
        // The soul file in the run directory holds exactly these two lines. readString and equals
        // leave no room for a trailing newline.
        assertEquals("you were the one\nthank you", Files.readString(new File(run.runDir, "soul.txt").toPath()));
        // From the next start on, the title screen the portal leads back to thanks the player on both buttons.
        GameRun rejoin = new GameRun(run.runDir).play("!wait 1", "/untitledlog debugTriggerWinSequence", "!wait 25", "!use 15 100 0", "!wait 1", "!screen");
        assertTrue(rejoin.has("[join] Player joined untitled:limbo"), rejoin.output());
        // The rejoin begins in limbo, and the first teleport after the join leads to the
        // overworld.
        assertEquals("minecraft:overworld", world(tpAfter(rejoin.lines, "[join]")), rejoin.output());
        assertNotNull(rejoin.after("[disconnect] you were the first.", "[screen] [screen TitleScreen]"), rejoin.output());
        // The thanks text appears twice, once for each button, as the comment above states.
        assertEquals(2, rejoin.count("[screen] thank you"), rejoin.output());
    }

    @Test
    void reachIsAFieldOfGrowingBirchesLeftAtItsEdgeForWhereThePlayerCameFrom() throws Exception {
        // Reach is probed for its grass and deep bedrock, a birch at x 27 and the arrival cell.
        // The test then moves the player out to x 195.5, the edge.
        GameRun run = new GameRun().play("/untitledlog dimension reach", "!block 8 2 8", "!block 8 -64 8", "!block 27 10 1", "!block 27 11 1", "!block 0 3 0", "!block 0 4 0",
                "/tp 195.5 3 0.5", "!wait 2");
        // The arrival is at 0.00 3.00 0.00, a block corner rather than a block centre.
        assertTrue(run.has("[tp] untitled:reach 0.00 3.00 0.00"), run.output());
        assertTrue(run.has("[chat] (action bar) something is not quite right."), run.output());
        assertTrue(run.has("[block] 8, 2, 8 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 8, -64, 8 minecraft:bedrock"), run.output());
        // A birch scattered in each chunk, taller with x: eight logs at x 27; none where the player arrives.
        assertTrue(run.has("[block] 27, 10, 1 minecraft:birch_log"), run.output());
        assertTrue(run.has("[block] 27, 11, 1 minecraft:birch_leaves"), run.output());
        assertTrue(run.has("[block] 0, 3, 0 minecraft:air") && run.has("[block] 0, 4, 0 minecraft:air"), run.output());
        // Reaching x 195.5 sends the player home to the overworld point 0.5 64 0.5.
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(run.lines, "[tp] untitled:reach 195.50 3.00 0.50"), run.output());
        assertTrue(run.has("[s2c] untitled:fog_stop"), run.output());
        // Straight from the depths, the reach keeps its own short view distance.
        GameRun fromDepths = new GameRun().play("/untitledlog dimension depths", "!wait 2", "/untitledlog dimension reach", "!wait 2", "!screen");
        assertNotNull(fromDepths.after("[tp] untitled:reach", "[screen] [view distance 2,"), fromDepths.output());
    }

    @Test
    void testDimensionTurnsBlocksToCobblestoneThenSignsAndSendsThePlayerBack() throws Exception {
        // A dirt block is placed at 2 7 0 and read after 20 ticks (cobblestone), read again 390
        // ticks later (oak sign), and then 60 more ticks pass for the trip back.
        GameRun run = new GameRun().play("/untitledlog dimension test", "!block 0 6 0", "!place minecraft:dirt 2 7 0", "!wait 20", "!block 2 7 0",
                "!wait 390", "!block 2 7 0", "!wait 60");
        assertTrue(run.has("[tp] untitled:test 0.50 7.00 0.50"), run.output());
        assertTrue(run.has("[block] 0, 6, 0 minecraft:grass_block"), run.output());
        assertTrue(run.has("[block] 2, 7, 0 minecraft:cobblestone"), run.output());
        assertTrue(run.has("[block] 2, 7, 0 minecraft:oak_sign"), run.output());
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(run.lines, "[tp] untitled:test 0.50 7.00 0.50"), run.output());
    }

    /**
     * The mazes and their exits come from one rule (ExitHoleUtil, with each maze's distance and
     * chance): a centre the rule gives must be an open hole in the generated world, and the
     * archive_lower chest must stand two blocks east of its exit, and beside no other chunk centre.
     */
    @Test
    void exitHolesComputedByTheSharedRuleAreOpenInTheGeneratedMazes() throws Exception {
        // Each maze is searched with its own distance and chance: archive 300 and 0.08,
        // archive_lower 500 and 0.01, moss 200 and 0.02.
        int[] archive = nearestRandomExit(300, 0.08), lower = nearestRandomExit(500, 0.01), moss = nearestRandomExit(200, 0.02);
        // Archive and archive_lower are probed at y -1 and y 1 on their centres. archive_lower
        // also gets a probe two blocks east at y 2 for its chest, and one at (x+1, 0, z+1) inside
        // the hole.
        List<String> console = new java.util.ArrayList<>(List.of(
                "/untitledlog dimension archive", probe(archive, -1), probe(archive, 1),
                "/untitledlog dimension archive_lower", probe(lower, -1), probe(lower, 1), "!block " + (lower[0] + 2) + " 2 " + lower[1],
                "!block " + (lower[0] + 1) + " 0 " + (lower[1] + 1)));
        // Beside the chunk centres round the origin, none of them an archive_lower exit, no exit chest stands.
        for (int cx = -4; cx <= 4; cx++) {
            for (int cz = -4; cz <= 4; cz++) {
                assertFalse(ExitHoleUtil.isExitHole(cx * 16 + 8, cz * 16 + 8, 500, 0.01));
                console.add("!block " + (cx * 16 + 10) + " 2 " + (cz * 16 + 8));
            }
        }
        // Moss is probed at y 0 and y 1 on its centre, inside the hole at (x+1, 0, z-1), and at
        // (x+4, 2, z+4) for the chest 4 blocks off on both axes.
        console.addAll(List.of("/untitledlog dimension moss", probe(moss, 0), probe(moss, 1), "!block " + (moss[0] + 1) + " 0 " + (moss[1] - 1),
                "!block " + (moss[0] + 4) + " 2 " + (moss[1] + 4)));
        // All probes run in one session, each batch after the /untitledlog line that enters its
        // maze.
        GameRun run = new GameRun().play(console.toArray(new String[0]));
        for (String world : new String[] {"archive", "archive_lower", "moss"}) {
            int[] c = world.equals("archive") ? archive : world.equals("archive_lower") ? lower : moss;
            // Moss is read at y 0 and y 1; the archives are read at y -1 and y 1, one below and
            // one above the y 0 layer.
            for (int y : world.equals("moss") ? new int[] {0, 1} : new int[] {-1, 1}) {
                // The trailing space after the world name keeps "untitled:archive " from matching
                // the archive_lower teleport. after() then ties each reading to the visit of its
                // own maze, where the same coordinates in another maze could read otherwise.
                assertNotNull(run.after("[tp] untitled:" + world + " ", "[block] " + c[0] + ", " + y + ", " + c[1] + " minecraft:air"), world + "\n" + run.output());
            }
        }
        assertTrue(run.has("[block] " + (lower[0] + 2) + ", 2, " + lower[1] + " minecraft:chest"), run.output());
        for (int cx = -4; cx <= 4; cx++) {
            for (int cz = -4; cz <= 4; cz++) {
                String beside = "[block] " + (cx * 16 + 10) + ", 2, " + (cz * 16 + 8) + " ";
                // Each probe beside a centre must have printed a reading at all, and that reading
                // must not be a chest.
                assertTrue(run.has(beside) && !run.has(beside + "minecraft:chest"), beside + "\n" + run.output());
            }
        }
        assertTrue(run.has("[block] " + (lower[0] + 1) + ", 0, " + (lower[1] + 1) + " minecraft:air"), run.output());
        assertTrue(run.has("[block] " + (moss[0] + 1) + ", 0, " + (moss[1] - 1) + " minecraft:air"), run.output());
        assertTrue(run.has("[block] " + (moss[0] + 4) + ", 2, " + (moss[1] + 4) + " minecraft:chest"), run.output());
    }

    /**
     * Builds a !block command for the centre's x and z at the given y.
     */
    private static String probe(int[] centre, int y) { return "!block " + centre[0] + " " + y + " " + centre[1]; }

    /** The random exit centre nearest the origin, by the shared rule. */
    private static int[] nearestRandomExit(int dist, double chance) {
        // Stays null if no centre in the search area is an exit; callers then have no centre to
        // probe.
        int[] best = null;
        // Scans 41 by 41 chunks, with centres from -312 to 328 on each axis.
        for (int cx = -20; cx <= 20; cx++) {
            for (int cz = -20; cz <= 20; cz++) {
                int x = cx * 16 + 8, z = cz * 16 + 8;
                // The strict < keeps the first centre found when two lie at the same distance.
                if (ExitHoleUtil.isExactExitHoleCenter(x, z, dist, chance) && (best == null || Math.hypot(x, z) < Math.hypot(best[0], best[1]))) best = new int[] {x, z};
            }
        }
        return best;
    }

    @Test
    void instructionGameIsWonByObeyingAndItsTransporterSendsThePlayerOn() throws Exception {
        // try-with-resources closes the live game when the test ends, even when an assertion
        // fails.
        try (LiveGame game = new LiveGame()) {
            // Probes the start of the maze beside the origin, two ticks after entering.
            game.send("/untitledlog dimension instruction", "!wait 2", "!block 0 64 5", "!block 1 64 5", "!block 0 63 5", "!block 2 64 5");
            Instruction play = new Instruction(game);
            // The first branch east sets the course and scores nothing.
            play.freeMove(Instruction.E);
            // Counts every order answered, including standing still on a HALT.
            int passes = 0;
            while (true) {
                String order = play.order();
                assertNotNull(order, game.output());
                int[] way = play.obey(order);
                passes++;
                if (way == null) continue; // a true HALT: standing still passes, the next order comes
                // The SUCCESS check runs only after a moving order. A HALT on the tenth pass
                // therefore pushes it to the next order that moves.
                if (passes >= 10) {
                    assertNotNull(game.await(l -> l.contains("(action bar) SUCCESS."), 20000), game.output());
                    break;
                }
                // Carries the player 27 blocks along the way just taken, to where the next order
                // is given.
                play.next();
            }
            // next() is skipped after the last order, so j is the junction where that order was
            // given.
            int[] j = play.junction;
            // Probes five blocks east at y 65 and five blocks north at y 64, then teleports into
            // the east one.
            game.send("!block " + (j[0] + 5) + " 65 " + j[1], "!block " + j[0] + " 64 " + (j[1] - 5), "/tp " + (j[0] + 5.5) + " 64 " + (j[1] + 0.5), "!wait 2");
            // Waits for the first teleport to any world other than instruction.
            assertNotNull(game.await(l -> l.startsWith("[tp] ") && !l.startsWith("[tp] untitled:instruction"), 20000), game.output());
            String out = game.output();
            // These readings come from the probes sent at the start, next to the origin.
            assertTrue(out.contains("[block] 0, 64, 5 minecraft:cave_air"), out);
            assertTrue(out.contains("[block] 1, 64, 5 minecraft:bricks"), out);
            assertTrue(out.contains("[block] 0, 63, 5 minecraft:bricks"), out);
            assertTrue(out.contains("[block] 2, 64, 5 minecraft:bedrock"), out);
            assertTrue(out.contains("[effect] minecraft:player slowness x3, duration -1"), out);
            assertFalse(out.contains("DISOBEY."), out);
            assertTrue(out.contains("[block] " + (j[0] + 5) + ", 65, " + j[1] + " untitled:transporter"), out);
            assertTrue(out.contains("[block] " + j[0] + ", 64, " + (j[1] - 5) + " untitled:transporter"), out);
        }
    }

    @Test
    void instructionCountsTheForwardExitInEachApproachAndBuildsATowerOnDisobedience() throws Exception {
        try (LiveGame game = new LiveGame()) {
            Instruction play = new Instruction(game);
            // Tests approaching a junction from each of the four sides in turn.
            for (int[] dir : new int[][] {Instruction.S, Instruction.E, Instruction.N, Instruction.W}) {
                boolean counted = false;
                // Up to 40 fresh starts for each direction, until the order given is one that
                // going straight on obeys.
                for (int attempt = 0; attempt < 40 && !counted; attempt++) {
                    game.send("/untitledlog dimension instruction", "!wait 2");
                    // Each fresh entry restarts at the origin, so the junction and the approach go
                    // back to (0, 0) and south.
                    play.reset();
                    play.freeMove(dir);
                    String order = play.order();
                    assertNotNull(order, game.output());
                    if (!Instruction.forwardObeys(order)) continue; // start again for an order that going straight on obeys
                    // Goes straight through the forward exit and on to the next junction, where
                    // the game answers with its sound or with DISOBEY.
                    play.move(play.approach);
                    play.next();
                    String after = game.await(l -> l.contains("[sound] untitled:instruct") || l.contains("DISOBEY."), 20000);
                    assertNotNull(after, game.output());
                    // The instruct sound shows the forward exit counted as obeyed.
                    assertTrue(after.contains("untitled:instruct"), "forward while approaching " + Instruction.name(dir) + "\n" + game.output());
                    counted = true;
                }
                assertTrue(counted, game.output());
            }
            // The order now waiting at the junction is disobeyed: DISOBEY, a transporter tower 81 blocks on and the Abandoned behind.
            String order = game.await(l -> l.contains("(action bar) "), 20000);
            assertNotNull(order, game.output());
            // disobey moves the player, or leaves them standing on a lying HALT, and returns the
            // direction the tower is expected in.
            int[] failDir = play.disobey(order.substring(order.indexOf("(action bar) ") + "(action bar) ".length()));
            // position is the spot disobey moved to, or the junction itself when the player stood
            // still.
            int[] at = play.position;
            assertNotNull(game.await(l -> l.contains("(action bar) DISOBEY."), 20000), game.output());
            // The tower stands 81 blocks, three junction spacings, along failDir. From position
            // (29, 54) going east, it is at tx 110, tz 54.
            int tx = at[0] + 81 * failDir[0], tz = at[1] + 81 * failDir[1];
            // Probes the tower at y 64 and y 66, then teleports into it.
            game.send("!block " + tx + " 64 " + tz, "!block " + tx + " 66 " + tz, "/tp " + (tx + 0.5) + " 64 " + (tz + 0.5), "!wait 2");
            assertNotNull(game.await(l -> l.startsWith("[tp] ") && !l.startsWith("[tp] untitled:instruction"), 20000), game.output());
            String out = game.output();
            assertTrue(out.contains("[spawn] untitled:abandoned"), out);
            assertTrue(out.contains("[block] " + tx + ", 64, " + tz + " untitled:transporter"), out);
            assertTrue(out.contains("[block] " + tx + ", 66, " + tz + " untitled:transporter"), out);
        }
    }

    /**
     * A player of the instruction game: reads each order from the action bar and moves with /tp
     * through the junctions, 27 blocks apart.
     */
    static final class Instruction {
        /**
         * Unit steps as {x, z}, with south as +z and east as +x, as in Minecraft.
         */
        static final int[] S = {0, 1}, N = {0, -1}, E = {1, 0}, W = {-1, 0};
        final LiveGame game;
        /**
         * The junction the player is at or heading to.
         */
        int[] junction = {0, 0};
        /**
         * The direction last travelled to reach the junction; orders are read relative to it.
         */
        int[] approach = S;
        /**
         * The block the player was last teleported to.
         */
        int[] position = {0, 0};

        Instruction(LiveGame game) { this.game = game; }

        /**
         * Turns the step a quarter turn. Approaching south (0, 1), left gives (1, 0), east, and
         * right gives (-1, 0), west.
         */
        static int[] left(int[] d) { return new int[] {d[1], -d[0]}; }
        static int[] right(int[] d) { return new int[] {-d[1], d[0]}; }
        static int[] back(int[] d) { return new int[] {-d[0], -d[1]}; }
        /**
         * Any step that is not south, north or east is named west.
         */
        static String name(int[] d) { return d[1] == 1 ? "south" : d[1] == -1 ? "north" : d[0] == 1 ? "east" : "west"; }

        /**
         * Leaves position and lastMove as they are.
         */
        void reset() { this.junction = new int[] {0, 0}; this.approach = S; }

        /** The first branch from the start scores nothing; it only sets the way the player goes on. */
        void freeMove(int[] dir) throws Exception {
            // Starts from the current junction and approach, so from a fresh start heading north
            // is a step back and goes three blocks.
            move(dir);
            this.game.send("!wait 1");
            // The first junction lies 27 blocks from the origin in the chosen direction.
            this.junction = new int[] {27 * dir[0], 27 * dir[1]};
            this.approach = dir;
            goToJunction();
        }

        void goToJunction() throws Exception {
            // clone() keeps position from sharing the junction array.
            this.position = this.junction.clone();
            // Teleports to the centre of the junction block at y 64.
            this.game.send("/tp " + (this.junction[0] + 0.5) + " 64 " + (this.junction[1] + 0.5));
        }

        /** The next order given (after its sound), e.g. "TURN LEFT." or "CONTINUE.?" for a lie; null if none came. */
        String order() throws Exception {
            // Waits for the order sound first, then for the next action bar line. A missed sound
            // returns null without reading a line.
            if (this.game.await(l -> l.contains("[sound] untitled:instruct"), 20000) == null) return null;
            String line = this.game.await(l -> l.contains("(action bar) "), 20000);
            // Returns only the text after the "(action bar) " prefix.
            return line == null ? null : line.substring(line.indexOf("(action bar) ") + "(action bar) ".length());
        }

        /** Steps out of the junction that way: two blocks aside or ahead, three back. */
        void move(int[] dir) throws Exception {
            // A step back the way the player came goes three blocks; any other direction goes two.
            // Approaching east, a move west from junction (27, 0) lands on (24, 0).
            int k = java.util.Arrays.equals(dir, back(this.approach)) ? 3 : 2;
            this.position = new int[] {this.junction[0] + k * dir[0], this.junction[1] + k * dir[1]};
            this.game.send("/tp " + (this.position[0] + 0.5) + " 64 " + (this.position[1] + 0.5));
            // next() reads this field, so a move must come before any call to next().
            this.lastMove = dir;
        }

        /**
         * Null until the first move.
         */
        int[] lastMove;

        /** Goes on to the junction 27 blocks along the last move. */
        void next() throws Exception {
            // Approaching east from (27, 0) with lastMove east gives junction (54, 0).
            this.junction = new int[] {this.junction[0] + 27 * this.lastMove[0], this.junction[1] + 27 * this.lastMove[1]};
            this.approach = this.lastMove;
            this.game.send("!wait 1");
            goToJunction();
        }

        /**
         * Maps an order to a direction relative to the approach. "HALT." and any other text give
         * null.
         */
        int[] named(String action) {
            switch (action) {
                case "TURN LEFT.": return left(this.approach);
                case "TURN RIGHT.": return right(this.approach);
                case "TURN AROUND.": return back(this.approach);
                case "CONTINUE.": return this.approach;
                default: return null; // HALT.
            }
        }

        /** Whether going straight on passes this order: a true CONTINUE, or a lie that names another way. */
        static boolean forwardObeys(String order) {
            // Worked cases: "CONTINUE." gives true, "CONTINUE.?" false, "TURN LEFT.?" true and
            // "HALT." false.
            boolean lie = order.endsWith("?");
            String action = lie ? order.substring(0, order.length() - 1) : order;
            return action.equals("CONTINUE.") != lie;
        }

        /** Does what the order asks (a lie: any way but the one it names); returns the way moved, or null for standing still. */
        int[] obey(String order) throws Exception {
            boolean lie = order.endsWith("?");
            int[] named = named(lie ? order.substring(0, order.length() - 1) : order);
            int[] way;
            // A true order is done as named; a true HALT gives null and the player stands still.
            if (!lie) way = named;
            else way = named == null || !java.util.Arrays.equals(named, this.approach) ? this.approach : left(this.approach);
            // Only a real direction moves the player; null leaves them at the junction.
            if (way != null) move(way);
            return way;
        }

        /** Does what the order forbids; returns the direction the game builds its tower in. */
        int[] disobey(String order) throws Exception {
            boolean lie = order.endsWith("?");
            int[] named = named(lie ? order.substring(0, order.length() - 1) : order);
            int[] way;
            // A lie is disobeyed by doing what it names. A true order is disobeyed by going
            // straight on, or by turning left when the order itself says CONTINUE; a true HALT is
            // broken by going straight on.
            if (lie) way = named;
            else way = named == null || !java.util.Arrays.equals(named, this.approach) ? this.approach : left(this.approach);
            // A lying HALT gives no way, so the player stays put and south is returned without a
            // move.
            if (way == null) return S; // a lying HALT waited out; the player still faces south (yaw 0)
            move(way);
            return way;
        }
    }
}
