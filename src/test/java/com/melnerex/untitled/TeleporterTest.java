package com.melnerex.untitled;

import static com.melnerex.untitled.DimensionJobsTest.tpAfter;
import static com.melnerex.untitled.DimensionJobsTest.world;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The random dimension teleporter and the fall immunity after a change of world. */
class TeleporterTest {

    /** The worlds the teleporter may send a player to. */
    private static final Set<String> POOL = Set.of("chunk", "archive", "moss", "buffer", "depths", "dense", "corridor", "chamber",
            "graveyard", "woodroom", "instruction", "entrances");

    private static final String FALL = "[tp] untitled:depths 7.50 -31.00 7.50";

    /** The worlds the teleporter chose, one for each fall out of the depths. */
    private static List<String> destinations(GameRun run) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < run.lines.size(); i++) {
            if (run.lines.get(i).equals(FALL)) out.add(world(tpAfter(run.lines.subList(i, run.lines.size()), FALL)));
        }
        return out;
    }

    @Test
    void fallingOutOfTheDepthsSendsThePlayerToAnotherWorldOfThePool() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension depths", "/tp 7.5 -31 7.5", "!wait 2");
        List<String> to = destinations(run);
        assertEquals(1, to.size(), run.output());
        assertNotNull(to.get(0), run.output());
        String path = to.get(0).substring(to.get(0).indexOf(':') + 1);
        assertTrue(to.get(0).equals("minecraft:overworld") || to.get(0).startsWith("untitled:") && POOL.contains(path), run.output());
        assertFalse(path.equals("depths"), run.output());
    }

    /**
     * Never the world the player is in, never a world outside the pool, never the instruction
     * once the Abandoned is permakilled, and the corridor only until it has been visited once.
     */
    @Test
    void teleporterLeavesOutTheCurrentWorldAVisitedCorridorAndAnInstructionWithoutItsAbandoned() throws Exception {
        List<String> lines = new ArrayList<>(List.of("/give @s untitled:lost_crucifix", "/summon untitled:abandoned 2.5 64 0.5", "!useon untitled:abandoned"));
        for (int i = 0; i < 30; i++) lines.addAll(List.of("/untitledlog dimension depths", "/tp 7.5 -31 7.5", "!wait 2"));
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        List<String> to = destinations(run);
        assertEquals(30, to.size(), run.output());
        for (String world : to) {
            assertTrue(world.equals("minecraft:overworld") || POOL.contains(world.substring("untitled:".length())), world + "\n" + run.output());
            assertFalse(world.equals("untitled:depths"), run.output());
            assertFalse(world.equals("untitled:instruction"), run.output());
        }
        assertEquals(1, to.stream().filter("untitled:corridor"::equals).count(), to + "\n" + run.output());
    }

    /** The overworld chance grows with each use in a chain until every pick is the overworld, with one of its three lines. */
    @Test
    void overworldChanceGrowsWithTheChainUntilItIsCertainAndSaysWhereThePlayerWoke() throws Exception {
        List<String> lines = new ArrayList<>(List.of("/untitledlog dimension depths", "!wait 2"));
        for (int i = 0; i < 100; i++) lines.add("/untitledlog debugRandomTeleportPool");
        lines.addAll(List.of("/tp 7.5 -31 7.5", "!wait 2"));
        GameRun run = new GameRun().play(lines.toArray(new String[0]));
        List<String> picks = run.lines.stream().filter(l -> l.contains("Teleport pool get result: ")).map(l -> l.substring(l.indexOf("result: ") + 8)).toList();
        assertEquals(100, picks.size(), run.output());
        assertFalse(picks.contains("depths"), run.output());
        // Chain lengths 99 and up give a chance of 1.
        assertEquals(List.of("overworld", "overworld", "overworld"), picks.subList(97, 100), run.output());
        assertEquals("[tp] minecraft:overworld 0.50 64.00 0.50", tpAfter(run.lines, FALL), run.output());
        String said = run.after(FALL, "(action bar)");
        assertNotNull(said, run.output());
        assertTrue(said.endsWith("WAKE UP") || said.endsWith("A DREAM.") || said.endsWith("STILL YOU."), run.output());

        // While the boss fight is on, not even a certain overworld roll moves the player: each tick's fall only lengthens the chain.
        GameRun fight = new GameRun().play("/untitledlog disableProgression", "/summon untitled:culmination ~ ~ ~250", "!wait 2",
                "/untitledlog dimension depths", "/tp 7.5 -31 7.5", "!wait 150");
        assertTrue(fight.has(FALL), fight.output());
        assertNull(tpAfter(fight.lines, FALL), fight.output());
    }

    /** The first landing after a change of world costs no health; the next one does. */
    @Test
    void aFallRightAfterAChangeOfWorldCostsNoHealthOnce() throws Exception {
        GameRun run = new GameRun().play("/untitledlog dimension reach", "/tp 8.5 60 8.5", "!wait 80", "/tp 8.5 60 8.5", "!wait 80");
        long landed = run.lines.stream().filter(l -> l.equals("[tp] untitled:reach 8.50 60.00 8.50")).count();
        assertEquals(2, landed, run.output());
        assertEquals(1, run.count("died (fall)"), run.output());
        assertTrue(run.lines.indexOf(run.after("[tp] untitled:reach 8.50 60.00 8.50", "died")) > run.lines.lastIndexOf("[tp] untitled:reach 8.50 60.00 8.50"),
                run.output());
    }
}
