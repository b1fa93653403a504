/*
 * Drives the mod's triggered events in a real game run, writing each as the command or input a
 * player would type, and checks the run's printed output lines: spawns, sounds, blocks, screens,
 * teleports and packets, usually in a required order. Each test builds a GameRun, feeds it a
 * script of commands, waits and probes, then reads `run.lines` through the small helpers here.
 * `at` pulls coordinates out of a printed line, `after` finds a fragment that follows a marker,
 * and `fromSpawn` measures horizontal distance from the join point. `template` writes structure
 * files into a run's directory, so it must be called before that run's `play` for the game to find
 * the blocks. Some tests also use ProgressionJobsTest's line search and saved-progress helpers,
 * and one edits saved progress between two `play` calls on the same run.
 */
package com.melnerex.untitled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnerex.untitled.event.RemnantSavedData;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import org.junit.jupiter.api.Test;

/**
 * The events `/untitledlog event <name>` runs, typed as a player would. The player joins at
 * 0.5 64 0.5 facing +z (yaw 0); "mark" lines are plain chat, printed where they were typed.
 */
class EventJobsTest {
    /**
     * Sent as the first line of most scripts, before the event under test; the chamber test leaves
     * it out because it waits for the progression scheduler's own debug line.
     */
    private static final String QUIET = "/untitledlog disableProgression";
    /**
     * Takes the first " at X Y Z" triple, with optional minus signs; for "[spawn] untitled:infdev
     * at 0.5 64.0 5.5 in minecraft:overworld" the groups are 0.5, 64.0 and 5.5, and the " in ..."
     * tail is not matched.
     */
    private static final Pattern AT = Pattern.compile(" at (-?[\\d.]+) (-?[\\d.]+) (-?[\\d.]+)");

    /** The x, y, z printed in the line. */
    static double[] at(String line) {
        // A null from `after` or `run.after` fails here as an assertion, rather than as a
        // NullPointerException inside the matcher.
        assertNotNull(line);
        Matcher m = AT.matcher(line);
        // The line itself is the failure message, so a line printed without coordinates shows up
        // as it was.
        assertTrue(m.find(), line);
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))};
    }

    /** The first line that contains the fragment, at least skip lines after the first line holding the marker. */
    static String after(GameRun run, String marker, String fragment, int skip) {
        // A negative index means the marker never appears, and the method then returns null.
        int i = ProgressionJobsTest.indexOf(run.lines, marker);
        if (i < 0) return null;
        // The skip is added to the marker's own index, so with a skip of 0 the marker line can
        // match itself; with a skip of 1, as the chat test uses, the echoed "[chat] <Player>
        // mark-chat" line, which also contains "[chat] ", is passed over.
        for (i += skip; i < run.lines.size(); i++) if (run.lines.get(i).contains(fragment)) return run.lines.get(i);
        return null;
    }

    /** Horizontal distance from the join point. */
    private static double fromSpawn(double[] p) { return Math.hypot(p[0] - 0.5, p[2] - 0.5); }

    /**
     * Wraps each value with class_2497.of and adds it, in order, to a new class_2499; used for the
     * size, pos and blockPos entries below.
     */
    private static class_2499 ints(int... values) {
        class_2499 list = new class_2499();
        for (int v : values) list.add(class_2497.of(v));
        return list;
    }

    /**
     * Saves a structure into the world's generated folder, where the game reads saved structures:
     * blocks given as {x, y, z, "block id"}, then cows at the given positions. The mod ships only
     * blank placeholders, so a test that needs blocks brings its own.
     */
    private static void template(File runDir, String name, List<Object[]> blocks, int[]... cows) throws IOException {
        // The size is 1 by 4 by 1 whatever blocks are passed; the tower below fills y 0 to 3 of
        // it.
        class_2487 nbt = new class_2487();
        nbt.method_10566("size", ints(1, 4, 1));
        class_2499 palette = new class_2499(), placed = new class_2499(), entities = new class_2499();
        // Distinct ids, in the order they are first seen, form the palette. Each block's state is
        // its id's index in that palette: for the tower, [cobblestone, chest] gives the three
        // cobblestones state 0 and the chest state 1.
        List<String> ids = blocks.stream().map(b -> (String) b[3]).distinct().toList();
        for (String id : ids) {
            class_2487 entry = new class_2487();
            entry.method_10582("Name", id);
            palette.add(entry);
        }
        // Each block's first three entries become its pos; the fourth is looked up in the palette
        // list built above.
        for (Object[] b : blocks) {
            class_2487 block = new class_2487();
            block.method_10566("pos", ints((int) b[0], (int) b[1], (int) b[2]));
            block.method_10569("state", ids.indexOf((String) b[3]));
            placed.add(block);
        }
        // Each cow's int array is stored whole as its blockPos, next to an nbt holding only the
        // cow id.
        for (int[] cow : cows) {
            class_2487 entity = new class_2487(), data = new class_2487();
            entity.method_10566("blockPos", ints(cow));
            data.method_10582("id", "minecraft:cow");
            entity.method_10566("nbt", data);
            entities.add(entity);
        }
        nbt.method_10566("palette", palette);
        nbt.method_10566("blocks", placed);
        nbt.method_10566("entities", entities);
        // The file name is the structure name an event looks up (such as "tower" or
        // "crying_cross"). The parent folders are created because a fresh run directory does not
        // have them yet.
        File file = new File(runDir, "world/generated/untitled/structures/" + name + ".nbt");
        file.getParentFile().mkdirs();
        // Closing the stream in try-with-resources finishes the gzip stream; a file left unclosed
        // would lack the gzip trailer.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            // A type byte and a root name come before the body, written in that order.
            out.writeByte(10);
            out.writeUTF("");
            nbt.write(out);
        }
    }

    /**
     * Each event is preceded by its own mark, so each check searches only from where that event
     * was typed.
     */
    @Test
    void creepSoundWetHandsAndChatMessage() throws Exception {
        GameRun run = new GameRun().play(QUIET, "mark-creep", "/untitledlog event creep_sound", "!wait 1",
                "mark-hands", "/untitledlog event fake_wet_hands", "!wait 1", "mark-chat", "/untitledlog event chat_message", "!wait 1");
        String creep = run.after("mark-creep", "[sound]");
        // The creep sound is one of five ids, and it plays in the hostile category.
        assertTrue(creep.matches("\\[sound\\] untitled:(creep1|creep2|creep3|prion|bass) hostile at .*"), run.output());
        // It plays within 10.5 blocks of the join point, measured across x and z only.
        assertTrue(fromSpawn(at(creep)) <= 10.5, creep);
        assertNotNull(run.after("mark-hands", "[sound] untitled:fake_wet_hands ambient at 0.5 64.5 0.5"), run.output());
        // The reply is the first chat line after the echoed mark; it must equal one of four fixed
        // lines, compared as they stand.
        String chat = after(run, "[chat] <Player> mark-chat", "[chat] ", 1);
        assertTrue(List.of("[chat] \u0287\u0250\u0265\u0287 op no\u028e p\u1d09p \u028e\u0265\u028d", "[chat] puno\u0279\u0250 u\u0279n\u0287",
                "[chat] sn \u01dd\u01dd\u0279\u025f", "[chat] \u01dd\u026f dl\u01dd\u0265").contains(chat), run.output());
    }

    @Test
    void nearbyMiningPlaysItsRunBesideThePlayer() throws Exception {
        GameRun run = new GameRun().play(QUIET, "/untitledlog event nearby_mining", "!wait 110");
        // After 110 ticks the run has made exactly five hits, one break and three steps.
        assertEquals(5, run.count("[sound] minecraft:block.stone.hit"), run.output());
        assertEquals(1, run.count("[sound] minecraft:block.stone.break"), run.output());
        assertEquals(3, run.count("[sound] minecraft:block.stone.step"), run.output());
        double[] p = at(run.after("", "[sound] minecraft:block.stone.hit"));
        // Facing +z, the player's left is +x.
        assertTrue(p[0] > 0.5 && fromSpawn(p) >= 11.9 && fromSpawn(p) <= 22.1 && p[1] == 64.0, run.output());
        // The steps come after the break.
        assertTrue(run.after("[sound] minecraft:block.stone.break", "[sound] minecraft:block.stone.step") != null, run.output());
    }

    @Test
    void torchReplaceSwapsTheTorchOnceItIsUnseen() throws Exception {
        // The first torch at z 3 is placed ahead of the player, who faces +z. The second, at z -3,
        // is placed while the player faces 180 and then falls behind when the view turns back to
        // 0.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event torch_replace", "!place minecraft:torch 0 64 3", "!wait 5", "!block 0 64 3",
                "!look 180 0", "!wait 5", "!block 0 64 3",
                "!place minecraft:torch 0 64 -3", "!look 0 0", "!wait 5", "!block 0 64 -3");
        // The first report at 0 64 3, taken while the player still faces it, shows the plain
        // torch.
        assertNotNull(run.after("", "[block] 0, 64, 3 minecraft:torch"), "kept while looked at: " + run.output());
        // Once the player has turned 180 and the torch is out of view, a later report shows the
        // redstone torch.
        assertNotNull(run.after("[block] 0, 64, 3 minecraft:torch", "[block] 0, 64, 3 minecraft:redstone_torch"), run.output());
        // The second torch stays a torch after it drops out of view, since the event swaps only
        // one.
        assertNotNull(run.after("", "[block] 0, 64, -3 minecraft:torch"), "one torch per event: " + run.output());
    }

    @Test
    void fogLowersTheViewAndStopFogRestoresIt() throws Exception {
        GameRun run = new GameRun().play(QUIET, "/untitledlog event fog", "!wait 2", "!screen", "mark-stop",
                "/untitledlog event stop_fog", "!wait 2", "!screen", "mark-danger", "/untitledlog event fog_danger", "!wait 2", "!screen");
        // Each "!screen" prints the client's view distance: 2 once fog starts, and 12 after
        // stop_fog.
        assertNotNull(run.after("[s2c] untitled:fog_start", "[view distance 2,"), run.output());
        assertNotNull(run.after("[s2c] untitled:fog_stop", "[view distance 12,"), run.output());
        assertNotNull(run.after("mark-danger", "[s2c] untitled:fog_danger_start"), run.output());
        // fog_danger lowers the view to 2 as well.
        assertNotNull(run.after("[s2c] untitled:fog_danger_start", "[view distance 2,"), run.output());
        // Across the three events, key_audio plays exactly twice.
        assertEquals(2, run.count("[sound] untitled:key_audio"), run.output());
    }

    @Test
    void walkBehindStepsUpBehindTheSlowedPlayer() throws Exception {
        // The steps follow the wall clock for 3 seconds, so the game runs at its real pace here. The mouse cannot turn
        // the locked view (infdev appears ahead of where the server's player looks), and turns it once the steps end.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event walk_behind", "!realwait 10", "!look 90 0", "!realwait 2", "!screen",
                "/untitledlog event infdev", "!realwait 60", "!look 90 0", "!realwait 2", "!screen", "/untitledlog event infdev", "!wait 1");
        // Slowness at level five, lasting 60 ticks, follows the walk_behind packet.
        assertNotNull(run.after("[s2c] untitled:walk_behind_start", "[effect] minecraft:player slowness x5, duration 60"), run.output());
        List<double[]> steps = run.lines.stream().filter(l -> l.startsWith("[sound] minecraft:block.grass.step")).map(EventJobsTest::at).toList();
        // There must be at least eight steps, ordered as printed.
        assertTrue(steps.size() >= 8, run.output());
        // The first step is more than 9 blocks away and the last is within 2.5 blocks.
        assertTrue(fromSpawn(steps.get(0)) > 9 && fromSpawn(steps.get(steps.size() - 1)) < 2.5, run.output());
        assertNotNull(run.after("[s2c] untitled:walk_behind_start", "[sound] minecraft:entity.player.breath"), run.output());
        for (int i = 0; i < steps.size(); i++) {
            // Each step has z below 0.5, which is behind a player facing +z; each one after the
            // first is nearer than the one before.
            assertTrue(steps.get(i)[2] < 0.5, "behind the player: " + run.output());
            if (i > 0) assertTrue(fromSpawn(steps.get(i)) < fromSpawn(steps.get(i - 1)), "coming closer: " + run.output());
        }
        String locked = run.after("[s2c] untitled:walk_behind_start", "[screen] [view distance");
        // Although "!look 90 0" was sent during the steps, the screen still reports the look as 0
        // 0.
        assertTrue(locked != null && locked.contains(", look 0.0 0.0,"), run.output());
        // Five blocks ahead along +z from 0.5 gives z 5.5, so the server's player still faces yaw
        // 0.
        assertNotNull(run.after(locked, "[spawn] untitled:infdev at 0.5 64.0 5.5"), run.output());
        String turned = run.after("[remove] untitled:infdev", "[screen] [view distance");
        assertTrue(turned != null && turned.contains(", look 90.0 0.0,"), run.output());
        // After the steps end the same turn applies: yaw 90 faces -x, and five ahead from x 0.5 is
        // -4.5.
        assertNotNull(run.after(turned, "[spawn] untitled:infdev at -4.5 64.0 0.5"), run.output());
    }

    @Test
    void wguTreeStalkGrowsATreeBehindThePlayerWithTheWguPeeking() throws Exception {
        GameRun run = new GameRun().play(QUIET, "/untitledlog event wgu_tree_stalk", "!wait 1",
                "!block 0 64 -10", "!block 0 68 -10", "!block 1 67 -10", "!block 0 64 -8");
        // The trunk stands ten blocks behind the player, running from y 64 up to at least y 68.
        assertNotNull(run.after("", "[block] 0, 64, -10 minecraft:oak_log"), run.output());
        assertNotNull(run.after("", "[block] 0, 68, -10 minecraft:oak_log"), run.output());
        assertNotNull(run.after("", "[block] 1, 67, -10 minecraft:oak_leaves"), run.output());
        // Two blocks nearer the player, at z -8, stays air.
        assertNotNull(run.after("", "[block] 0, 64, -8 minecraft:air"), run.output());
        double[] wgu = at(run.after("", "[spawn] untitled:world_gen_util"));
        // |x - 0.5| of about 0.9 accepts a spawn on either side of the trunk, and it stands level
        // with it at z -10.0.
        assertTrue(Math.abs(Math.abs(wgu[0] - 0.5) - 0.9) < 0.01 && wgu[1] == 64.0 && wgu[2] == -10.0, run.output());
    }

    @Test
    void towerSpawnPlacesTheTowerBehindThePlayerAndABlackoutComesOnceItsChestIsClosed() throws Exception {
        // The shipped placeholder is found.
        GameRun placeholder = new GameRun().play(QUIET, "/untitledlog event tower_spawn");
        // With only the blank placeholder, the event still reports that it ran.
        assertTrue(placeholder.has("[chat] Triggered tower spawn."), placeholder.output());
        GameRun run = new GameRun();
        // The template goes into this run's directory before `play`, so the event loads these four
        // blocks in place of the placeholder.
        template(run.runDir, "tower", List.of(new Object[] {0, 0, 0, "minecraft:cobblestone"}, new Object[] {0, 1, 0, "minecraft:cobblestone"},
                new Object[] {0, 2, 0, "minecraft:cobblestone"}, new Object[] {0, 3, 0, "minecraft:chest"}));
        // The tower lands 15 blocks behind the player. "!use" opens its chest, and ESCAPE after
        // mark-close shuts it.
        run.play(QUIET, "/untitledlog event tower_spawn", "!wait 1", "!block 0 64 -15", "!block 0 66 -15", "!block 0 67 -15",
                "!use 0 67 -15", "!wait 5", "mark-close", "!key ESCAPE", "!wait 2");
        assertTrue(run.has("[chat] Triggered tower spawn."), run.output());
        assertTrue(run.has("[block] 0, 64, -15 minecraft:cobblestone") && run.has("[block] 0, 66, -15 minecraft:cobblestone"), run.output());
        assertTrue(run.has("[block] 0, 67, -15 minecraft:chest"), run.output());
        // The chest opens a container screen.
        assertNotNull(run.after("[block] 0, 67, -15", "[screen] opened ClientHost$ContainerScreen"), run.output());
        // No line before mark-close mentions blackout at all, so it cannot appear while the chest
        // is open.
        assertFalse(run.lines.subList(0, ProgressionJobsTest.indexOf(run.lines, "mark-close")).stream().anyMatch(l -> l.contains("untitled:blackout")), run.output());
        // Once the chest is closed, blackout appears 3 blocks behind the player.
        assertNotNull(run.after("mark-close", "[spawn] untitled:blackout at 0.5 64.0 -2.5 in minecraft:overworld"), run.output());
    }

    @Test
    void attackErrorTurnsTheSeenLogsToBedrockAndRunsTheThreePhases() throws Exception {
        // One pair of logs stands ahead and to the side, at z 6; the other stands behind, at z -6.
        // Only the first pair and the lower block of the second are probed.
        GameRun run = new GameRun().play(QUIET, "/setblock 3 64 6 minecraft:oak_log", "/setblock 3 65 6 minecraft:oak_log",
                "/setblock 0 64 -6 minecraft:oak_log", "/setblock 0 65 -6 minecraft:oak_log",
                "/untitledlog event attack_error", "!wait 1", "!block 3 64 6", "!block 3 65 6", "!block 0 64 -6", "!wait 300");
        // Logs in view turn to bedrock.
        assertNotNull(run.after("", "[block] 3, 64, 6 minecraft:bedrock"), run.output());
        assertNotNull(run.after("", "[block] 3, 65, 6 minecraft:bedrock"), run.output());
        assertNotNull(run.after("", "[block] 0, 64, -6 minecraft:oak_log"), "the pair behind the player is not seen: " + run.output());
        // error_wgu appears at x 4.5, one block +x of the pair's centre at 3.5.
        assertNotNull(run.after("", "[spawn] untitled:error_wgu at 4.5 64.0 6.5 in minecraft:overworld"), run.output());
        // The three caught phases follow in order, each with its own sound; phase 3 ends in a
        // teleport to moss.
        String phases = run.after("[s2c] untitled:attack_error_caught_phase_1", "[s2c] untitled:attack_error_caught_phase_2");
        assertNotNull(phases, run.output());
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_1", "[sound] untitled:error02 master"), run.output());
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_2", "[sound] untitled:error03 master"), run.output());
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_2", "[s2c] untitled:attack_error_caught_phase_3"), run.output());
        assertNotNull(run.after("[s2c] untitled:attack_error_caught_phase_3", "[tp] untitled:moss"), run.output());

        // With no pair in view and the look straight down, the blocks go 5 ahead of the player's facing, not onto the player.
        GameRun down = new GameRun().play(QUIET, "!look 0 90", "!wait 2", "/untitledlog event attack_error", "!wait 1", "!block 0 64 0", "!block 0 64 5");
        // Looking straight down, the player's own block at 0 64 0 stays air, and the bedrock goes
        // to 0 64 5.
        assertTrue(down.has("[block] 0, 64, 0 minecraft:air") && down.has("[block] 0, 64, 5 minecraft:bedrock"), down.output());
    }

    @Test
    void fakeDisconnectShowsTheScreensThenLimboThenRecovers() throws Exception {
        // Close is clicked 45 ticks in, before the event. A cow two blocks off in x and z is there
        // to be drawn in limbo. "!wait 1700" covers the long stretch before recovery.
        GameRun run = new GameRun().play(QUIET, "!wait 45", "!click Close", "/summon minecraft:cow ~2 ~ ~2", "/untitledlog event fake_disconnect", "!wait 50", "!screen",
                "!wait 60", "!screen", "mark-limbo", "!wait 1700", "!screen");
        // Slowness at level two lasts 1680 ticks from the start packet.
        assertNotNull(run.after("[s2c] untitled:fake_disconnect_start", "[effect] minecraft:player slowness x2, duration 1680"), run.output());
        // The screens come in order: a black screen, then the fake disconnect screen, whose text
        // then appears.
        assertNotNull(run.after("[screen] opened FakeDisconnectThing$BlackScreen", "[screen] opened FakeDisconnectThing$FakeDisconnectScreen"), run.output());
        assertNotNull(run.after("[screen] opened FakeDisconnectThing$FakeDisconnectScreen", "[screen] Memory resources exhausted"), run.output());
        assertNotNull(run.after("[screen] closed FakeDisconnectThing$FakeDisconnectScreen", "[sound] untitled:fake_clark"), run.output());
        String limbo = run.after("[sound] untitled:fake_clark", "[screen] [view distance");
        // The first view report after the fake_clark sound shows a view distance of 2.
        assertTrue(limbo != null && limbo.startsWith("[screen] [view distance 2,"), run.output());
        // In limbo the cow is pinned facing the player (the server's cow still faces yaw 0).
        assertNotNull(run.after(limbo, "[screen] [render minecraft:cow at 2.5 64.0 2.5, yaw -225.0]"), run.output());
        // After mark-limbo a dirt screen opens; the recovery chat follows, and then the view
        // returns to 12.
        assertNotNull(run.after("mark-limbo", "[screen] opened FakeDisconnectThing$DirtScreen"), run.output());
        assertNotNull(run.after("[screen] opened FakeDisconnectThing$DirtScreen", "[chat] Recovered from unexpected memory failure"), run.output());
        assertNotNull(run.after("[chat] Recovered from unexpected memory failure", "[screen] [view distance 12,"), run.output());
    }

    @Test
    void glitchWarpTurnsThePlayerToTheBinaryErrorThenSendsThemToTheStripelands() throws Exception {
        // infdev appears 5 blocks ahead of where the player looks, which shows the turn.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event glitch_warp", "!wait 1", "!screen", "!look 180 0", "!wait 25", "/untitledlog event infdev", "!wait 30");
        // Its first frames cover the blocks around with the missing model's cubes.
        assertTrue(run.lines.stream().anyMatch(l -> l.matches("\\[screen\\] \\[drawn \\{.*\\bcutout=[1-9].*")), run.output());
        // binary_error appears 10 blocks ahead along +z.
        assertNotNull(run.after("[s2c] untitled:glitch_warp_start", "[spawn] untitled:binary_error at 0.5 64.0 10.5 in minecraft:overworld"), run.output());
        assertNotNull(run.after("[s2c] untitled:glitch_warp_start", "[sound] untitled:error02 master"), run.output());
        // Had the 180 look held, infdev would have appeared at z -4.5 rather than 5.5, so the warp
        // turned the player back to +z.
        assertNotNull(run.after("", "[spawn] untitled:infdev at 0.5 64.0 5.5"), "turned to face it: " + run.output());
        // The teleport to stripelands comes after binary_error is removed.
        assertNotNull(run.after("[remove] untitled:binary_error", "[tp] untitled:stripelands"), run.output());
    }

    @Test
    void theForgottenHuntsThePlayerDownAndItsChaseTakesThemAway() throws Exception {
        // The chase starts on untouched ground away from where the Forgotten dug its way in.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event forgotten_attack", "!wait 550", "mark-chase",
                "/tp 100.5 64 100.5", "/untitledlog event forgotten_chase", "!wait 200");
        double[] forgotten = at(run.after("", "[spawn] untitled:forgotten "));
        // The Forgotten appears about 100 blocks from the join point (within 2), at y 2.0.
        assertTrue(Math.abs(fromSpawn(forgotten) - 100) < 2 && forgotten[1] == 2.0, run.output());
        assertNotNull(run.after("[s2c] untitled:forgotten_attack_start", "[sound] untitled:forgotten_lullaby"), run.output());
        assertNotNull(run.after("[s2c] untitled:forgotten_attack_start", "[s2c] untitled:forgotten_caught"), run.output());
        assertNotNull(run.after("[s2c] untitled:forgotten_caught", "[screen] opened ClientForgottenManager$ForgottenCaughtScreen"), run.output());
        // Being caught sends the player to 0.5 64 0.5 in the overworld, and only after that is the
        // Forgotten removed.
        assertNotNull(run.after("[s2c] untitled:forgotten_caught", "[tp] minecraft:overworld 0.50 64.00 0.50"), run.output());
        assertNotNull(run.after("[tp] minecraft:overworld 0.50 64.00 0.50", "[remove] untitled:forgotten "), run.output());
        // The fall into its shaft kills once; the respawn is at the shaft's bottom, not above it again.
        assertTrue(run.count("died (fall)") <= 1, run.output());

        // The chaser appears 20 blocks behind the moved player: 100.5 minus 20 gives z 80.5.
        assertNotNull(run.after("mark-chase", "[spawn] untitled:forgotten_chase at 100.5 64.0 80.5"), run.output());
        String said = run.after("[spawn] untitled:forgotten_chase", "[chat] ");
        // After it appears, it says one of three fixed lines.
        assertTrue(List.of("[chat] please help me", "[chat] there's nothing to be afraid of", "[chat] why?").contains(said), run.output());
        assertNotNull(run.after("[spawn] untitled:forgotten_chase", "[tp] "), run.output());
        assertNotNull(run.after("[spawn] untitled:forgotten_chase", "[remove] untitled:forgotten_chase"), run.output());
    }

    @Test
    void encounterEntitiesAppearWhereTheirEventsPutThem() throws Exception {
        // Eight events are run back to back with one 12-tick wait. The later summon in the chunk
        // dimension checks exiled_attack's glitch there.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event exiled_stalk", "/untitledlog event exiled_attack", "/untitledlog event infdev",
                "/untitledlog event draft_spawn", "/untitledlog event memoryHeapSpawn", "/untitledlog event lost_spawn",
                "/untitledlog event lost_door_entrance", "/untitledlog event bridge_encounter", "!wait 12",
                "/untitledlog dimension chunk", "mark-glitch", "/summon untitled:exiled_attack ~ ~ ~10", "!wait 100");
        for (String side : List.of("[spawn] untitled:exiled ", "[spawn] untitled:exiled_attack ")) {
            double[] p = at(run.after("", side));
            // Both exiled kinds stand 30 to 47 blocks from spawn, more than 30 off to the side in
            // x, with z between -3 and 15.
            assertTrue(fromSpawn(p) > 30 && fromSpawn(p) < 47 && Math.abs(p[0] - 0.5) > 30 && p[2] > -3 && p[2] < 15, side + ": " + run.output());
        }
        assertNotNull(run.after("", "[spawn] untitled:infdev at 0.5 64.0 5.5 in minecraft:overworld"), run.output());
        double[] draft = at(run.after("", "[spawn] untitled:draft "));
        // draft appears 13 to 31 blocks away on the ground, at y 64.
        assertTrue(fromSpawn(draft) >= 13 && fromSpawn(draft) <= 31 && draft[1] == 64.0, run.output());
        double[] heap = at(run.after("", "[spawn] untitled:memory_heap "));
        // memory_heap appears 38 to 58 blocks away and more than 15 ahead in z.
        assertTrue(fromSpawn(heap) > 38 && fromSpawn(heap) < 58 && heap[2] > 15 && heap[1] == 64.0, run.output());
        // lost appears five blocks behind and one block below the player, and the event's chat
        // line follows.
        assertNotNull(run.after("", "[spawn] untitled:lost at 0.5 63.0 -4.5 in minecraft:overworld"), run.output());
        assertNotNull(run.after("", "[chat] nothing left to save."), run.output());
        String entrance = run.after("", "[spawn] untitled:lost_entrances ");
        // Only two spots are accepted, one block to either side of x 0.5, at y 1 and 25 blocks
        // ahead.
        assertTrue(entrance.contains(" at 1.5 1.0 25.5 ") || entrance.contains(" at -0.5 1.0 25.5 "), run.output());
        String bridge = run.after("", "[spawn] untitled:bridge ");
        // Only two spots are accepted, three blocks to either side of x 0.5, 15 blocks behind.
        assertTrue(bridge.contains(" at 3.5 64.0 -14.5 ") || bridge.contains(" at -2.5 64.0 -14.5 "), run.output());

        // Summoned in the chunk dimension, exiled_attack starts the glitch, and a stop follows.
        assertNotNull(run.after("mark-glitch", "[s2c] untitled:exiled_glitch_start"), run.output());
        assertNotNull(run.after("[s2c] untitled:exiled_glitch_start", "[s2c] untitled:exiled_glitch_stop"), run.output());
    }

    @Test
    void exiledJumpscareSurroundsAndFreezesThenEndsInTheGraveyardUnlessFixed() throws Exception {
        // First the fix: the ring is cleared and nobody is sent away. Then a second jumpscare runs to its failsafe.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event exiled_jumpscare", "!look 180 0", "!wait 20", "mark-fix",
                "/untitledlog event debugFixExiledStuck", "!wait 300", "mark-again",
                "/untitledlog event exiled_jumpscare", "!look 0 0", "!wait 300");
        // The first jumpscare appears at z -4.5, five blocks along the 180 look that follows the
        // event.
        assertNotNull(run.after("", "[spawn] untitled:exiled_jumpscare at 0.5 64.0 -4.5 in minecraft:overworld"), run.output());
        assertNotNull(run.after("[s2c] untitled:exiled_jumpscare_triggered", "[effect] minecraft:player blindness"), run.output());
        int ring = ProgressionJobsTest.indexOf(run.lines, "[spawn] untitled:surround");
        int fix = ProgressionJobsTest.indexOf(run.lines, "mark-fix");
        assertTrue(ring > 0 && ring < fix, run.output());
        // Exactly six surround spawns lie between the first ring spawn and mark-fix.
        assertEquals(6, run.lines.subList(ring, fix).stream().filter(l -> l.startsWith("[spawn] untitled:surround")).count(), run.output());
        assertNotNull(run.after("[spawn] untitled:surround", "[s2c] untitled:exiled_jumpscare_freeze"), run.output());
        int again = ProgressionJobsTest.indexOf(run.lines, "mark-again");
        // Between mark-fix and mark-again the fix reports itself in chat and removes all six.
        assertTrue(run.lines.subList(fix, again).contains("[chat] [untitled.log] fixed event loop"), run.output());
        assertEquals(6, run.lines.subList(fix, again).stream().filter(l -> l.startsWith("[remove] untitled:surround")).count(), run.output());
        // No teleport of any kind happens in that window.
        assertFalse(run.lines.subList(fix, again).stream().anyMatch(l -> l.startsWith("[tp]")), run.output());

        // The second jumpscare appears at z 5.5, five blocks along the 0 look.
        assertNotNull(run.after("mark-again", "[spawn] untitled:exiled_jumpscare at 0.5 64.0 5.5 in minecraft:overworld"), run.output());
        assertNotNull(run.after("mark-again", "[s2c] untitled:exiled_surround_caught"), run.output());
        assertNotNull(run.after("[s2c] untitled:exiled_surround_caught", "[screen] opened ClientExiledJumpscareManager$ExiledBlackScreen"), run.output());
        assertNotNull(run.after("[s2c] untitled:exiled_surround_caught", "[tp] untitled:graveyard"), run.output());
        // Only one graveyard teleport happens in the whole run, and it belongs to the second,
        // unfixed jumpscare.
        assertEquals(1, run.count("[tp] untitled:graveyard"), run.output());
    }

    @Test
    void connectionShowsTheConnectingScreenThenCountsDownBlind() throws Exception {
        GameRun run = new GameRun().play(QUIET, "!wait 45", "!click Close", "/untitledlog event connection", "!wait 2", "!screen", "!wait 300");
        // Blindness at level one lasts 280 ticks from the connection packet.
        assertNotNull(run.after("[s2c] untitled:connection_event", "[effect] minecraft:player blindness x1, duration 280"), run.output());
        // The connecting screen opens and shows its text; connection2 plays once it closes.
        assertNotNull(run.after("[screen] opened ClientConnectionManager$ConnectingScreen", "[screen] Establishing connection.."), run.output());
        assertNotNull(run.after("[screen] closed ClientConnectionManager$ConnectingScreen", "[sound] untitled:connection2"), run.output());
        // The action bar counts down from 80 through 40 to 1 block.
        assertNotNull(run.after("[chat] (action bar) 80 blocks away", "[chat] (action bar) 40 blocks away"), run.output());
        assertNotNull(run.after("[chat] (action bar) 40 blocks away", "[chat] (action bar) 1 blocks away"), run.output());
        // "1 blocks away" is shown only once.
        assertEquals(1, run.count("[chat] (action bar) 1 blocks away"), run.output());
        // Any later action bar line is accepted here as the clearing one.
        assertNotNull(run.after("[chat] (action bar) 1 blocks away", "[chat] (action bar) "), "the action bar is cleared: " + run.output());
    }

    @Test
    void corridorChaseIsRefusedOutsideTheCorridorAndChasesInside() throws Exception {
        // The event is called three times: in the overworld, then in the corridor with a torch at
        // 0 30 5, then again in the corridor after the torch is probed.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event corridor_chase",
                "/untitledlog dimension corridor", "!wait 2", "/setblock 0 30 5 minecraft:torch", "/untitledlog event corridor_chase", "!wait 2",
                "!block 0 30 5", "/untitledlog event corridor_chase", "!wait 2");
        assertNotNull(run.after("", "[chat] You must be in the corridor to trigger this event."), run.output());
        int refused = ProgressionJobsTest.indexOf(run.lines, "You must be in the corridor");
        // The refusal comes before the teleport into the corridor.
        assertTrue(refused < ProgressionJobsTest.indexOf(run.lines, "[tp] untitled:corridor"), run.output());
        assertNotNull(run.after("[tp] untitled:corridor", "[chat] (action bar) ESCAPE."), run.output());
        assertNotNull(run.after("[tp] untitled:corridor", "[s2c] untitled:corridor_chase_start"), run.output());
        // The chaser appears 40 blocks behind, at z -39.5.
        assertNotNull(run.after("[tp] untitled:corridor", "[spawn] untitled:disturbed_chase at 0.5 30.0 -39.5 in untitled:corridor"), run.output());
        assertNotNull(run.after("", "[block] 0, 30, 5 minecraft:air"), "the torches break: " + run.output());
        // Across the two calls inside the corridor only one chaser spawns, but ESCAPE is shown for
        // both.
        assertEquals(1, run.count("[spawn] untitled:disturbed_chase"), "no second chaser: " + run.output());
        assertEquals(2, run.count("[chat] (action bar) ESCAPE."), run.output());
    }

    @Test
    void chamberTpFromTheEngineSendsGarbledChatThenTheChamber() throws Exception {
        // One tick of play first gives the run its saved progress, which is then edited before the
        // run goes on.
        GameRun run = new GameRun().play("!wait 1");
        // Phase 5, 90000 played ticks and 3899 ticks since the last event are set. Each listed
        // event gets a cooldown of 100000; the checks below expect chamber_tp to be the one run
        // during the 120-tick wait.
        ProgressionJobsTest.editProgress(run.runDir, data -> {
            data.phase = 5;
            data.totalPlayTicks = 90000;
            data.ticksSinceLastEvent = 3899;
            for (String e : List.of("nearby_mining", "attack_error", "draft_spawn", "creep_sound", "exiled_stalk", "general_structure_spawn",
                    "remnant_structure_spawn", "fog_danger", "exiled_jumpscare", "exiled_attack", "fake_disconnect", "bridge_encounter", "connection",
                    "fake_wet_hands", "infdev", "forgotten_chase", "chat_message")) {
                data.majorEventCooldowns.put(e, 100000);
            }
        });
        // showEventDebug makes the scheduler print the "Executing" line checked below.
        run.play("/untitledlog showEventDebug", "!wait 120", "mark-direct", "/untitledlog event chamber_tp", "/untitledlog dimension archive", "!wait 2",
                "!look 0 0", "mark-figure", "/untitledlog event archives_figure", "!wait 2");
        assertNotNull(run.after("", "[chat] [Progression Debug]: Executing 'chamber_tp'"), run.output());
        int executing = ProgressionJobsTest.indexOf(run.lines, "Executing 'chamber_tp'");
        int chamber = ProgressionJobsTest.indexOf(run.lines, "[tp] untitled:chamber");
        assertTrue(chamber > executing, run.output());
        assertEquals(10, run.lines.subList(executing, chamber).stream().filter(l -> l.startsWith("[chat] \u00a7k")).count(), run.output());
        // The cooldown is read back from the first player in the saved progress.
        int cooldown = ProgressionJobsTest.readProgress(run.runDir).players.values().iterator().next().majorEventCooldowns.get("chamber_tp");
        assertTrue(cooldown > 5000 && cooldown < 6000, "a major event cools down: " + cooldown);

        String direct = run.after("mark-direct", "[tp] ");
        // The first teleport after mark-direct already goes to the chamber.
        assertTrue(direct.startsWith("[tp] untitled:chamber"), "the command goes at once: " + run.output());
        double[] figure = at(run.after("mark-figure", "[spawn] untitled:blackout"));
        // The figure appears in the archive at y 2.0, with x and z at odd offsets from 0.5. For
        // example, x 3.5 gives |3.0| % 2 == 1, while 2.5 would fail.
        assertTrue(run.after("mark-figure", "[spawn] untitled:blackout").endsWith("in untitled:archive") && figure[1] == 2.0
                && Math.abs(figure[0] - 0.5) % 2 == 1 && Math.abs(figure[2] - 0.5) % 2 == 1, run.output());
    }

    @Test
    void structureSpawnsPlaceTheirTemplatesNearbyAndEachRemnantOnlyOnce() throws Exception {
        GameRun run = new GameRun();
        // One stone block under the template's origin.
        List<Object[]> floor = List.<Object[]>of(new Object[] {0, -1, 0, "minecraft:stone"});
        // Every template name, including the tower, is overwritten with the floor and one cow at
        // the origin. Each placed structure therefore prints exactly one cow spawn.
        for (String name : List.of("book_house", "fence_structure", "chest_tree", "wood_tower", "glass_tower", "pillar1", "pillar2", "tower", "instruct_cross",
                "crying_cross", "crying_pyramid", "crying_summon")) {
            template(run.runDir, name, floor, new int[] {0, 0, 0});
        }
        // remnant_structure_spawn is called four times against three crying templates.
        run.play(QUIET, "/untitledlog event general_structure_spawn", "!wait 1", "mark-remnant",
                "/untitledlog event remnant_structure_spawn", "/untitledlog event remnant_structure_spawn",
                "/untitledlog event remnant_structure_spawn", "/untitledlog event remnant_structure_spawn", "!wait 1");
        int mark = ProgressionJobsTest.indexOf(run.lines, "mark-remnant");
        List<String> general = run.lines.subList(0, mark).stream().filter(l -> l.startsWith("[spawn] minecraft:cow")).toList();
        // Before mark-remnant, the general spawn placed exactly one structure.
        assertEquals(1, general.size(), run.output());
        double[] cow = at(general.get(0));
        // Its cow stands at y 64, within 100.5 blocks of the origin on both x and z.
        assertTrue(cow[1] == 64.0 && Math.abs(cow[0]) <= 100.5 && Math.abs(cow[2]) <= 100.5, run.output());
        // The four remnant calls place only three structures.
        assertEquals(3, run.lines.subList(mark, run.lines.size()).stream().filter(l -> l.startsWith("[spawn] minecraft:cow")).count(), run.output());
        // The saved remnant file is read back, and its "data" entry is rebuilt into
        // RemnantSavedData.
        RemnantSavedData saved = RemnantSavedData.createFromNbt(class_2487.readFile(new File(run.runDir, "world/data/untitled_remnants.dat")).method_10562("data"));
        // The saved set holds exactly the three crying names.
        assertEquals(Set.of("crying_cross", "crying_pyramid", "crying_summon"), saved.spawnedStructures);
    }

    @Test
    void culminationAwakeningBreaksTheWorldThenTheMoonThenSummonsCulmination() throws Exception {
        // The block at 0 63 2 is probed at tick 399 and again 200 ticks later.
        GameRun run = new GameRun().play(QUIET, "/untitledlog event culmination_awakening", "!wait 399", "!block 0 63 2", "!wait 200", "!block 0 63 2",
                "!wait 160", "!screen", "!wait 140");
        assertNotNull(run.after("", "[sound] untitled:silence_wind"), run.output());
        // At the first probe the block is still grass.
        assertNotNull(run.after("", "[block] 0, 63, 2 minecraft:grass_block"), run.output());
        // After world_break the same block has turned to black concrete.
        assertNotNull(run.after("[sound] untitled:world_break", "[block] 0, 63, 2 minecraft:black_concrete"), run.output());
        // The packets then follow in order: the sky flicker, then the moon break, then the "Free
        // them." action bar.
        assertNotNull(run.after("[block] 0, 63, 2 minecraft:black_concrete", "[s2c] untitled:flicker_sky"), run.output());
        assertNotNull(run.after("[s2c] untitled:flicker_sky", "[s2c] untitled:moon_break_event"), run.output());
        assertNotNull(run.after("[s2c] untitled:moon_break_event", "[chat] (action bar) Free them."), run.output());
        // The client's night is the moon break's, not the server's time of 14000.
        assertNotNull(run.after("[s2c] untitled:moon_break_event", ", time 18000]"), run.output());
        // Culmination appears 40 blocks ahead along +z, at z 40.5.
        assertNotNull(run.after("[chat] (action bar) Free them.", "[spawn] untitled:culmination at 0.5 64.0 40.5 in minecraft:overworld"), run.output());
        // It spawns exactly once.
        assertEquals(1, run.count("[spawn] untitled:culmination"), run.output());
    }
}
