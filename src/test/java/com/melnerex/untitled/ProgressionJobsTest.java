/*
 * Drives the game through GameRun scripts of commands, "!wait" ticks and "mark-" chat lines, then
 * checks the printed lines by their order, since the marks split the output into time windows.
 * Some tests set up a later game state first: readProgress loads the saved progression file,
 * editProgress changes the one player's data and writes it back, and the same run then plays on. A
 * new GameRun over the same run folder plays the world again after a restart. indexOf returns -1
 * for a missing line, so such a line fails the order checks instead of throwing.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnerex.untitled.event.PlayerProgressionState;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;

/** The progression engine, its advancements, the world lock and the permakill ids, played as a player would. */
class ProgressionJobsTest {
    /**
     * Group 1 is the event id and group 2 the one-digit phase; callers use find(), so the pattern
     * may sit anywhere in a line.
     */
    private static final Pattern EXECUTING = Pattern.compile("\\[Progression Debug\\]: Executing '(\\w+)' on .* \\(Phase (\\d)\\)");

    /** What each phase-0 event prints once it has run. */
    private static final Map<String, String> PHASE_0_RESULTS = Map.of(
            "creep_sound", "[sound] untitled:",
            "fake_wet_hands", "[sound] untitled:fake_wet_hands",
            "chat_message", "[chat] ",
            "nearby_mining", "[sound] minecraft:block.stone.hit",
            "exiled_stalk", "[spawn] untitled:exiled ");

    @Test
    void phasesAdvanceWithPlayTimeAndEventsFireFromThePhasePool() throws Exception {
        // The waits add up to 1790 ticks at the first mark, 3940 at the second, and 10150 and
        // 10250 before the two info commands, so those two commands bracket the phase-1 advance.
        GameRun run = new GameRun().play("/untitledlog showEventDebug", "/untitledlog showPhaseDebug",
                "!wait 1790", "mark-1790", "!wait 2150", "mark-3940", "!wait 6210",
                "/untitledlog info", "!wait 100", "/untitledlog info");
        List<String> lines = run.lines;
        int mark1790 = indexOf(lines, "<Player> mark-1790"), mark3940 = indexOf(lines, "<Player> mark-3940");
        int phase1 = indexOf(lines, "advanced to Phase 1");
        // The order is checked first so that the loop bound and the subList below are valid.
        assertTrue(mark1790 > 0 && mark3940 > mark1790 && phase1 > mark3940, run.output());

        List<String> fired = new ArrayList<>();
        // Only lines before the advance are scanned, so every event seen here must belong to phase
        // 0.
        for (int i = 0; i < phase1; i++) {
            Matcher m = EXECUTING.matcher(lines.get(i));
            if (!m.find()) continue;
            // The first mark comes at 1790 ticks, so an event above it would have fired before
            // 1800 ticks of play.
            assertTrue(i > mark1790, "no event before 1800 ticks of play: " + lines.get(i));
            assertEquals("0", m.group(2), run.output());
            String event = m.group(1);
            assertTrue(PHASE_0_RESULTS.containsKey(event), "not in the phase 0 pool: " + event);
            // Only the previous event is compared: two draws in a row must differ, but an id may
            // come back later.
            if (!fired.isEmpty()) assertNotEquals(fired.get(fired.size() - 1), event, "the last event is never drawn again: " + fired);
            fired.add(event);
            // Walks forward until the event's expected printout or the next Executing line,
            // whichever comes first; if another event starts before the printout appears, the
            // check below fails.
            int next = i + 1;
            while (next < lines.size() && !lines.get(next).contains(PHASE_0_RESULTS.get(event)) && !EXECUTING.matcher(lines.get(next)).find()) next++;
            assertTrue(next < lines.size() && lines.get(next).contains(PHASE_0_RESULTS.get(event)), event + " ran: " + run.output());
        }
        // The 2150 ticks between the marks must hold at least one event.
        assertTrue(lines.subList(mark1790, mark3940).stream().anyMatch(l -> EXECUTING.matcher(l).find()), "an event is forced after 3900 ticks without one: " + run.output());
        assertNotNull(run.after("mark-3940", "Active Phase: Phase 0"), run.output());
        // indexOf finds the first info line of each phase, so Phase 0 must be reported before the
        // advance and Phase 1 after it.
        assertTrue(indexOf(lines, "Active Phase: Phase 0") < phase1 && indexOf(lines, "Active Phase: Phase 1") > phase1, run.output());
    }

    /**
     * Each phase-2 candidate left is kept out by one rule: fake_wet_hands by the custom dimension,
     * nearby_mining by being the last event, forgotten_chase by the permakilled Forgotten, and
     * chat_message by a cooldown that runs out after 100 ticks; every other event has a long
     * cooldown. Leaving the custom dimension then moves phase 2 on to 3.
     */
    @Test
    void rulesKeepEventsOutUntilTheirCooldownEndsAndLeavingADimensionEndsPhaseTwo() throws Exception {
        GameRun run = new GameRun().play("!wait 1");
        // After one tick of play the saved file exists, and the second play call below goes on
        // from this phase-2 state.
        editProgress(run.runDir, data -> {
            data.phase = 2;
            data.totalPlayTicks = 50000;
            // 3899 ticks is one short of the 3900 the first test names for a forced event, so only
            // the rules below decide what may fire.
            data.ticksSinceLastEvent = 3899;
            data.recentEvents.add("nearby_mining");
            data.permakilledEntities.add("forgotten");
            for (String e : List.of("creep_sound", "exiled_stalk", "draft_spawn", "walk_behind", "general_structure_spawn", "wgu_tree_stalk",
                    "bridge_encounter", "glitch_warp", "exiled_jumpscare", "exiled_attack", "connection", "infdev", "memoryHeapSpawn")) {
                // 100000 ticks outlasts the whole run, so these events never come off cooldown.
                data.majorEventCooldowns.put(e, 100000);
            }
            // A 100-tick cooldown ends between the marks at about 60 and 120 ticks: nothing may
            // fire in the first window, and only chat_message in the second.
            data.majorEventCooldowns.put("chat_message", 100);
        });
        // After the chat window, the player moves to chamber and is teleported to y -50, and the
        // test expects the output to show a teleport to the overworld after that.
        run.play("/untitledlog showEventDebug", "/untitledlog showPhaseDebug", "/untitledlog dimension chunk",
                "!wait 60", "mark-60", "!wait 60", "mark-120",
                "/untitledlog dimension chamber", "!wait 2", "/tp ~ -50 ~", "!wait 3", "/untitledlog info");
        int mark60 = indexOf(run.lines, "<Player> mark-60"), mark120 = indexOf(run.lines, "<Player> mark-120");
        assertTrue(mark60 > 0, run.output());
        assertFalse(run.lines.subList(0, mark60).stream().anyMatch(l -> l.contains("Executing")), run.output());
        List<String> fired = run.lines.subList(mark60, mark120).stream().filter(l -> l.contains("Executing")).toList();
        assertEquals(1, fired.size(), run.output());
        assertTrue(fired.get(0).contains("Executing 'chat_message'") && fired.get(0).contains("(Phase 2)"), run.output());

        int overworld = indexOf(run.lines, "[tp] minecraft:overworld");
        // The advance must come after the overworld teleport, which ties phase 3 to leaving the
        // dimension.
        assertTrue(overworld > mark120 && indexOf(run.lines, "advanced to Phase 3") > overworld, run.output());
        assertNotNull(run.after("advanced to Phase 3", "Active Phase: Phase 3"), run.output());
    }

    /**
     * The engine grants elsewhere and nothing_inside, each once though it asks every tick. (awake,
     * omnicide and return come from the remnant, the permakills and the routing fragment, and
     * BlockItemJobsTest checks them where it plays those.)
     */
    @Test
    void advancementsAreGrantedOnceWhereTheyAreEarned() throws Exception {
        // The crucifix is given twice, 20 ticks apart, so the counts below can show a single
        // grant.
        GameRun run = new GameRun().play("!wait 5", "mark-overworld", "/untitledlog dimension chunk", "!wait 20",
                "/give @s untitled:lost_crucifix", "!wait 20", "/give @s untitled:lost_crucifix", "!wait 5");
        // Nothing is granted before the first dimension change.
        assertFalse(run.lines.subList(0, indexOf(run.lines, "mark-overworld")).stream().anyMatch(l -> l.startsWith("[advancement]")), run.output());
        assertNotNull(run.after("[tp] untitled:chunk", "[advancement] untitled:elsewhere"), run.output());
        assertNotNull(run.after("Gave 1 [untitled:lost_crucifix]", "[advancement] untitled:nothing_inside"), run.output());
        // The soul_tone sound follows the grant, and its count of 1 ties it to the first crucifix
        // only.
        assertNotNull(run.after("[advancement] untitled:nothing_inside", "[sound] untitled:soul_tone"), run.output());
        assertEquals(1, run.count("[advancement] untitled:elsewhere"), run.output());
        assertEquals(1, run.count("[advancement] untitled:nothing_inside"), run.output());
        assertEquals(1, run.count("[sound] untitled:soul_tone"), run.output());
        // They are kept with the world: after a restart, neither is granted again.
        GameRun again = new GameRun(run.runDir).play("!wait 5", "/give @s untitled:lost_crucifix", "!wait 5");
        // Any advancement line at all fails the restart check, which covers both advancements.
        assertFalse(again.has("[advancement]"), again.output());
    }

    @Test
    void aPlayerCaughtByTheRemnantSoulIsLockedOutOfTheWorld() throws Exception {
        // The soul is summoned 3 blocks away, and the player gets 40 ticks to be caught.
        GameRun run = new GameRun().play("/summon untitled:remnant_soul ~ ~ ~3", "!wait 40", "/untitledlog info");
        assertTrue(run.has("[disconnect] Internal Exception: java.net.SocketException: EMPTY."), run.output());
        // A missing Debug Info line shows the info command never ran for the dropped player.
        assertFalse(run.has("--- Debug Info ---"), run.output());
        // end.txt is left in the run folder, and the restart over that folder is dropped in the
        // same way before info can run.
        assertTrue(new File(run.runDir, "end.txt").exists(), run.output());

        GameRun again = new GameRun(run.runDir).play("!wait 5", "/untitledlog info");
        assertTrue(again.has("[disconnect] Internal Exception: java.net.SocketException: EMPTY."), again.output());
        assertFalse(again.has("--- Debug Info ---"), again.output());
    }

    /** The crucifix on a chase or attack form stores its parent id, which then stops that kind everywhere. */
    @Test
    void theLostCrucifixOnAChaseOrAttackFormPermakillsItsParent() throws Exception {
        // Four crucifixes, one for each !useon: lost_entrances, lost, forgotten and
        // disturbed_chase.
        GameRun run = new GameRun().play("/give @s untitled:lost_crucifix 4",
                "/summon untitled:lost_entrances 0.5 64 3.5", "!wait 1", "!useon untitled:lost_entrances", "!wait 2", "mark-lost",
                "/summon untitled:lost 0.5 64 3.5", "!wait 1", "!useon untitled:lost", "!wait 2",
                "/untitledlog event forgotten_attack", "!wait 2", "!useon untitled:forgotten", "!wait 2", "mark-forgotten",
                "/untitledlog event forgotten_chase", "!wait 3", "/untitledlog dimension depths", "!wait 2",
                "/untitledlog dimension corridor", "/untitledlog event corridor_chase", "!wait 2", "!useon untitled:disturbed_chase", "!wait 2",
                "mark-disturbed", "/untitledlog event corridor_chase", "!wait 2");
        // The Lost at the entrances counts as the Lost: one pulse for the pair.
        String out = run.output();
        // Positions in the whole output: the first pulse and the removal of the entrances form
        // must both come before mark-lost.
        assertTrue(out.indexOf("[s2c] untitled:permakill_pulse") < out.indexOf("mark-lost") && out.indexOf("[remove] untitled:lost_entrances") < out.indexOf("mark-lost"), out);
        // Four uses give three pulses, because the use on the Lost after its entrances form adds
        // no new one.
        assertEquals(3, run.count("[s2c] untitled:permakill_pulse"), out);
        assertNotNull(run.after("[s2c] untitled:sync_permakills", "[remove] untitled:forgotten "), run.output());
        String chase = run.after("mark-forgotten", "untitled:forgotten_chase at");
        assertTrue(chase != null && chase.startsWith("[spawn]"), run.output());
        // The chase form still spawns after its parent is permakilled, but it must be removed
        // afterwards.
        assertTrue(run.after("mark-forgotten", "[remove] untitled:forgotten_chase") != null, "a chase of a permakilled Forgotten is removed at once: " + run.output());
        assertNotNull(run.after("[tp] untitled:depths", "[chat] (action bar) It feels empty in here.."), run.output());
        assertNotNull(run.after("[spawn] untitled:disturbed_chase", "[remove] untitled:disturbed_chase"), run.output());
        // Only the first corridor_chase shows ESCAPE; the one after the Disturbed is permakilled
        // spawns and prints nothing.
        assertEquals(1, run.count("[chat] (action bar) ESCAPE."), "corridor_chase stays silent once the Disturbed is gone: " + run.output());
        assertEquals(1, run.count("[spawn] untitled:disturbed_chase"), run.output());
        // Ids are read back in the order they were stored, and the entrances form stored the id
        // "lost", not one of its own.
        assertEquals(List.of("lost", "forgotten", "disturbed"), readProgress(run.runDir).players.values().iterator().next().permakilledEntities);
    }

    // ---- saved progression ----

    private static File progressFile(File runDir) { return new File(runDir, "world/data/untitled_player_progression.dat"); }

    /** The progression the game saved in that run folder, read by the mod's own loader. */
    static PlayerProgressionState readProgress(File runDir) throws IOException {
        // Reads the world's data file and hands its "data" entry to the mod's own createFromNbt.
        return PlayerProgressionState.createFromNbt(class_2487.readFile(progressFile(runDir)).method_10562("data"));
    }

    /** Changes the saved progression of the world's one player, as a world further into the game would have it. */
    static void editProgress(File runDir, Consumer<PlayerProgressionState.PlayerData> edit) throws IOException {
        PlayerProgressionState state = readProgress(runDir);
        // Fails unless exactly one player is saved, so the edit cannot land on the wrong entry.
        assertEquals(1, state.players.size());
        edit.accept(state.players.values().iterator().next());
        class_2487 root = new class_2487();
        // Wraps the state under a "data" entry of a new root, the same shape that readProgress
        // reads back.
        root.method_10566("data", state.method_75(new class_2487()));
        root.writeFile(progressFile(runDir));
    }

    /**
     * Returns the first line that contains the fragment, or -1; callers compare these indices to
     * put lines in order.
     */
    static int indexOf(List<String> lines, String fragment) {
        for (int i = 0; i < lines.size(); i++) if (lines.get(i).contains(fragment)) return i;
        return -1;
    }
}
