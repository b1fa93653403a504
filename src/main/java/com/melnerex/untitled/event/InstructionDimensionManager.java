/*
 * Runs a per-player command-following trial in the world keyed by INSTRUCTION_KEY.
 * teleportToInstruction resets a player's record and moves them in, and the listener installed by
 * register calls tickPlayer for each player in that world on every world tick. tickPlayer is a
 * state machine over PlayerInstructionData: it builds the first halls, waits for the player to
 * reach a junction, freezes them while a possibly false command shows, then judges which branch
 * they leave by or whether they stay. Correct answers raise the score and call progressSuccess,
 * which either ends the run at ten points or moves the active junction 27 blocks along the chosen
 * branch and grows the maze there. The player map and the junction set are static, so every player
 * and every run shares them.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.entity.AbandonedEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2540;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class InstructionDimensionManager {

    /**
     * Compared by reference in register, so only the world whose key is this exact instance gets
     * ticked.
     */
    public static final class_5321<class_1937> INSTRUCTION_KEY = class_5321.method_29179(class_7924.field_41223,
            new class_2960("untitled", "instruction"));

    /**
     * INIT builds the start and becomes AWAITING_MOTION; APPROACHING becomes COMMANDING near a
     * junction, then RESOLVING judges the reaction. FAILED and SUCCESS are never left by
     * tickPlayer; only a new record from teleportToInstruction restarts the run.
     */
    public enum InstructionState {
        INIT, APPROACHING, COMMANDING, RESOLVING, AWAITING_MOTION, FAILED, SUCCESS
    }

    public enum CommandAction {
        LEFT("TURN LEFT."), RIGHT("TURN RIGHT."), BACK("TURN AROUND."), FORWARD("CONTINUE."), HALT("HALT.");
        /**
         * Action bar text; a lie gets a trailing "?" while it is shown.
         */
        public final String text;

        CommandAction(String text) {
            this.text = text;
        }
    }

    /**
     * Mutable per-player record, read and written only from the world tick and replaced whole on
     * teleport.
     */
    public static class PlayerInstructionData {
        public InstructionState state = InstructionState.INIT;
        /**
         * Centre of the active junction, always a multiple of 27 blocks from the start along the
         * directions taken.
         */
        public class_2338 junctionPos;
        /**
         * Direction the player travelled to reach junctionPos; LEFT, RIGHT, BACK and FORWARD are
         * judged relative to it.
         */
        public class_2350 approachDir;
        public int score = 0;
        public CommandAction requestedAction;
        /**
         * When true, the correct reaction is anything except what requestedAction says.
         */
        public boolean isLie = false;
        /**
         * Tick countdown reused for the reading window in COMMANDING and the reaction window in
         * RESOLVING.
         */
        public int timer = 0;
        /**
         * Makes the one-time failure effects run once, even though FAILED is handled on every
         * tick.
         */
        public boolean failEffectPlayed = false;
        /**
         * Branch the player left by when the failure was a wrong move; stays null when the failure
         * came from the timer.
         */
        public class_2350 failedMovedDir = null;
    }

    private static final ConcurrentHashMap<UUID, PlayerInstructionData> INSTRUCTION_PLAYERS = new ConcurrentHashMap<>();
    /**
     * Centres of junctions whose halls and torches are already built. Because it is not cleared
     * between runs, generateMazeRadius skips rebuilding these, and the failure effect recolours
     * torches at all of them.
     */
    private static final Set<class_2338> GENERATED_JUNCTIONS = ConcurrentHashMap.newKeySet();
    private static final Random RANDOM = new Random();

    /**
     * Does nothing if the server has no world for INSTRUCTION_KEY. The fresh record starts in
     * INIT, so the next world tick builds the start halls and teleports the player again.
     */
    public static void teleportToInstruction(class_3222 player) {
        class_3218 instWorld = player.method_5682().method_3847(INSTRUCTION_KEY);
        if (instWorld == null)
            return;

        // Calls method_31472 on every ABANDONED entity in that world, using an always-true filter,
        // before the player arrives.
        for (AbandonedEntity entity : instWorld.method_18198(ModEntities.ABANDONED, e -> true)) {
            entity.method_31472();
        }

        // Reset instruction state for this player
        PlayerInstructionData data = new PlayerInstructionData();
        // Overwrites any earlier record, which drops the score and state of a previous attempt.
        INSTRUCTION_PLAYERS.put(player.method_5667(), data);

        class_2338 spawnPos = new class_2338(0, 64, 0);
        player.method_14251(instWorld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(),
                spawnPos.method_10260() + 0.5, 0.0F, 0.0F);

        PlayerProgressionState pState = PlayerProgressionState.getServerState(player.method_5682());
        // Only changes the message; the run proceeds the same either way.
        if (pState.getPlayerData(player.method_5667()).permakilledEntities.contains("abandoned")) {
            player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
        }
        // Both effects use duration -1. The second one is reduced to amplifier 0 when the player
        // fails.
        player.method_6092(new class_1293(class_1294.field_5909, -1, 2, false, false));
        player.method_6092(new class_1293(class_1294.field_5919, -1, 0, false, false));
    }

    public static void register() {
        // Fires once per world per tick; every world other than the instruction world returns at
        // once.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983() != INSTRUCTION_KEY)
                return;
            for (class_3222 player : world.method_18456()) {
                UUID uuid = player.method_5667();
                // A player who reaches this world without teleportToInstruction gets a fresh INIT
                // record here, so tickPlayer always receives non-null data.
                if (!INSTRUCTION_PLAYERS.containsKey(uuid)) {
                    PlayerInstructionData d = new PlayerInstructionData();
                    d.state = InstructionState.INIT;
                    INSTRUCTION_PLAYERS.put(uuid, d);
                }
                PlayerInstructionData data = INSTRUCTION_PLAYERS.get(uuid);
                tickPlayer(player, world, data);
            }
        });
    }

    private static void tickPlayer(class_3222 player, class_3218 world, PlayerInstructionData data) {
        // Block position sampled once per tick; every distance test below uses it.
        class_2338 playerPos = player.method_24515();

        if (data.state == InstructionState.INIT) {
            class_2338 startPos = new class_2338(0, 64, 0);
            data.approachDir = class_2350.field_11035;
            data.junctionPos = startPos;
            // A hall running 27 blocks from the start, with one torch 14 blocks along it, gives
            // the start point a finished branch besides those generateMazeRadius adds.
            class_2338 backJunc = startPos.method_10079(class_2350.field_11043, 27);
            buildHall(world, startPos, backJunc);
            world.method_8652(startPos.method_10079(class_2350.field_11043, 14).method_10086(1),
                    class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11039), 3);

            // Grows the maze outward from the start before the player is moved, so the halls exist
            // when they land.
            generateMazeRadius(world, data.junctionPos, data.approachDir);

            player.method_14251(world, startPos.method_10263() + 0.5, startPos.method_10264(),
                    startPos.method_10260() + 0.5, 0.0F, 0.0F);
            playerPos = player.method_24515();

            player.method_6092(new class_1293(class_1294.field_5909, -1, 2, false, false));
            player.method_6092(new class_1293(class_1294.field_5919, -1, 0, false, false));
            // Unlike RESOLVING, AWAITING_MOTION gives no command and awards no score; the first
            // branch the player leaves by just advances the junction.
            data.state = InstructionState.AWAITING_MOTION;
            return;
        }

        if (data.state == InstructionState.APPROACHING) {
            // Manhattan distance in x and z only. For example, a junction at (0, 27) and a player
            // at (1, 26) give 1 + 1 = 2, which starts the command.
            int dist2D = Math.abs(playerPos.method_10263() - data.junctionPos.method_10263())
                    + Math.abs(playerPos.method_10260() - data.junctionPos.method_10260());
            if (dist2D <= 2) {
                data.state = InstructionState.COMMANDING;
                data.timer = 20; // 1 second to read
                // All five actions are equally likely, HALT included, and a quarter of them are
                // lies.
                data.requestedAction = CommandAction.values()[RANDOM.nextInt(CommandAction.values().length)];
                data.isLie = RANDOM.nextFloat() < 0.25f;

                // Sends the freeze flag on; the flag is cleared again when the reading timer runs
                // out.
                freezePlayer(player, true);
                player.method_6092(new class_1293(class_1294.field_38092, 30, 0, false, false));

                world.method_8396(null, player.method_24515(), ModSounds.INSTRUCT, class_3419.field_15254, 1.0f, 1.0f);
            }
        }

        else if (data.state == InstructionState.COMMANDING) {
            // Shown on every tick of the reading window, so the text stays up for the whole 20
            // ticks.
            String text = data.requestedAction.text;
            if (data.isLie)
                text += "?";
            showActionbar(player, text);

            if (data.isLie) {
                // Server tick count mod 4 gives on for two ticks and off for two. This toggles the
                // eight torch spots around the junction as a hint that the command is a lie.
                boolean on = (player.method_5682().method_3780() % 4) < 2; // flashing effect
                decorateJunction(world, data.junctionPos, data.approachDir, false, on);
            }

            data.timer--;
            if (data.timer <= 0) {
                data.state = InstructionState.RESOLVING;
                data.timer = 80; // 4 seconds to react
                freezePlayer(player, false);
                // Puts all eight torch spots back, so a flash that ended on "off" leaves no gap.
                decorateJunction(world, data.junctionPos, data.approachDir, false, true);
            }
        }

        else if (data.state == InstructionState.RESOLVING || data.state == InstructionState.AWAITING_MOTION) {
            // HALT is skipped here because the HALT branch below shows its own text on every tick
            // it waits.
            if (data.state == InstructionState.RESOLVING) {
                if (data.requestedAction != CommandAction.HALT)
                    showActionbar(player, data.requestedAction.text + (data.isLie ? "?" : ""));
            }

            boolean hasMovedBeyondJunction = false;
            class_2350 movedDir = null;

            // Each branch tests forward first, then the two sides, then backward. Forward and
            // sideways need more than 1 block past the centre; backward needs more than 2. For
            // example, with the junction at z=0, z=2 counts as forward, while z=-2 does not yet
            // count as backward.
            if (data.approachDir == class_2350.field_11035) {
                if (playerPos.method_10260() > data.junctionPos.method_10260() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11035;
                } else if (playerPos.method_10263() > data.junctionPos.method_10263() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11034;
                } else if (playerPos.method_10263() < data.junctionPos.method_10263() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11039;
                } else if (playerPos.method_10260() < data.junctionPos.method_10260() - 2) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11043;
                }
            } else if (data.approachDir == class_2350.field_11043) {
                if (playerPos.method_10260() < data.junctionPos.method_10260() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11043;
                } else if (playerPos.method_10263() > data.junctionPos.method_10263() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11034;
                } else if (playerPos.method_10263() < data.junctionPos.method_10263() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11039;
                } else if (playerPos.method_10260() > data.junctionPos.method_10260() + 2) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11035;
                }
            } else if (data.approachDir == class_2350.field_11034) {
                if (playerPos.method_10263() > data.junctionPos.method_10263() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11034;
                } else if (playerPos.method_10260() > data.junctionPos.method_10260() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11035;
                } else if (playerPos.method_10260() < data.junctionPos.method_10260() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11043;
                } else if (playerPos.method_10263() < data.junctionPos.method_10263() - 2) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11039;
                }
            } else if (data.approachDir == class_2350.field_11039) {
                if (playerPos.method_10263() < data.junctionPos.method_10263() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11039;
                } else if (playerPos.method_10260() > data.junctionPos.method_10260() + 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11035;
                } else if (playerPos.method_10260() < data.junctionPos.method_10260() - 1) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11043;
                } else if (playerPos.method_10263() > data.junctionPos.method_10263() + 2) {
                    hasMovedBeyondJunction = true;
                    movedDir = class_2350.field_11034;
                }
            }

            // The movement checks above are shared, but in this state the player is not judged;
            // only leaving the junction matters.
            if (data.state == InstructionState.AWAITING_MOTION) {
                if (hasMovedBeyondJunction) {
                    progressSuccess(player, world, data, movedDir);
                }
                return; // Free roam until player actually moves down a branch
            }

            // With a lie, every outcome below is flipped: moving passes a HALT, and any branch
            // except the named one passes a turn.
            boolean isHalt = (data.requestedAction == CommandAction.HALT);
            boolean inverted = data.isLie;

            if (isHalt) {
                // Movement is judged on the first tick the player crosses a threshold, even if the
                // timer has not run out.
                if (hasMovedBeyondJunction) {
                    // Moving during a HALT fails, unless the command was a lie
                    if (inverted) {
                        data.score++; // InvertedHalt: Passed!
                        progressSuccess(player, world, data, movedDir);
                    } else {
                        data.state = InstructionState.FAILED;
                        data.failedMovedDir = movedDir;
                    }
                } else {
                    // The 80-tick reaction window doubles as the length of time the player must
                    // stay still.
                    data.timer--; // decrement timer while waiting for them not to move
                    if (data.timer <= 0) {
                        if (inverted) {
                            data.state = InstructionState.FAILED; // InvertedHalt: Stood still = Failed
                        } else {
                            data.score++; // Halt: Stood still = passed
                            // Progress to next command!
                            data.state = InstructionState.COMMANDING;
                            data.timer = 20;
                            data.requestedAction = CommandAction.values()[RANDOM.nextInt(CommandAction.values().length)];
                            data.isLie = RANDOM.nextFloat() < 0.25f;
                            freezePlayer(player, true);
                            player.method_6092(new class_1293(class_1294.field_38092, 30, 0, false, false));
                            world.method_8396(null, player.method_24515(), ModSounds.INSTRUCT,
                                    class_3419.field_15254, 1.0f, 1.0f);
                        }
                    } else {
                        // Shows the bare action text, without the lie mark.
                        showActionbar(player, data.requestedAction.text);
                    }
                }
            } else {
                // Normal Left/Right/Back/Forward
                if (hasMovedBeyondJunction) {
                    boolean correct = false;
                    // Compares against the approach direction. For example, if the player
                    // approached in direction d and is told RIGHT, only movedDir equal to
                    // d.method_10170() counts. HALT never reaches this switch because it takes the
                    // branch above.
                    switch (data.requestedAction) {
                        case LEFT:
                            correct = (movedDir == data.approachDir.method_10160());
                            break;
                        case RIGHT:
                            correct = (movedDir == data.approachDir.method_10170());
                            break;
                        case BACK:
                            correct = (movedDir == data.approachDir.method_10153());
                            break;
                        case FORWARD:
                            correct = (movedDir == data.approachDir);
                            break;
                        default:
                            break;
                    }

                    // Example: a lying LEFT, with the player going forward, gives correct = false,
                    // which flips to true and scores.
                    if (inverted)
                        correct = !correct;

                    if (correct) {
                        data.score++;
                        progressSuccess(player, world, data, movedDir);
                    } else {
                        data.state = InstructionState.FAILED;
                        data.failedMovedDir = movedDir; // Record where they fail passing
                    }
                } else {
                    // Unlike HALT, standing still until the timer runs out fails.
                    data.timer--; // Time elapsed during command. If time runs out, they fail.
                    if (data.timer <= 0) {
                        data.state = InstructionState.FAILED; // didn't move in time
                    }
                }
            }
        }

        else if (data.state == InstructionState.FAILED) {
            // Sent on every tick in FAILED, so the red bold message stays on the action bar.
            player.method_7353(class_2561.method_43470("DISOBEY.")
                    .method_27696(class_2583.field_24360.method_36141(true).method_10977(class_124.field_1061)), true);

            if (!data.failEffectPlayed) {
                // At each known junction, each of the eight torch spots that currently holds
                // field_10099 is swapped to field_10301 with the same facing. Spots holding
                // anything else are left alone.
                for (class_2338 junc : GENERATED_JUNCTIONS) {
                    // Outer torches of each branch
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11043, 14).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11035, 14).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11034, 14).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11039, 14).method_10086(1));

                    // Inner torches next to the junction
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11043, 2).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11035, 2).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11034, 2).method_10086(1));
                    replaceTorchAt(world, junc.method_10079(class_2350.field_11039, 2).method_10086(1));
                }
                // Removes the level-2 effect before adding a level-0 one; if the old effect were
                // still present, the weaker one might not take its place.
                player.method_6016(class_1294.field_5909);
                player.method_6092(new class_1293(class_1294.field_5909, -1, 0, false, false));

                // Build a Transporter 81 blocks ahead in the direction they failed/chose to go
                class_2350 failDir = (data.failedMovedDir != null) ? data.failedMovedDir : player.method_5735();
                // A three-block column at y=64..66, 81 blocks, or three junction spacings, from
                // where the player stands in the direction they moved. After a timeout the
                // player's own facing is used instead.
                class_2338 targetTower = player.method_24515().method_10079(failDir, 81);
                for (int ty = 64; ty <= 66; ty++) {
                    world.method_8652(targetTower.method_33096(ty), ModBlocks.TRANSPORTER.method_9564(), 3);
                }

                // Spawned only if creation returned an entity; failEffectPlayed is set either way,
                // so a failed spawn is not retried.
                AbandonedEntity abandoned = ModEntities.ABANDONED.method_5883(world);
                if (abandoned != null) {
                    // Spawn 8 blocks behind the player, opposite to the direction they failed in
                    class_2338 behind = player.method_24515().method_10079(failDir.method_10153(), 8);
                    // Keeps the player's exact y and turns the entity to the yaw of failDir, so it
                    // faces the same way the player was heading.
                    abandoned.method_5808(behind.method_10263() + 0.5, player.method_23318(),
                            behind.method_10260() + 0.5, failDir.method_10144(), 0.0F);
                    world.method_8649(abandoned);
                }
                // Set last, so every effect above runs in the same tick before the guard closes.
                data.failEffectPlayed = true;
            }
        }

        else if (data.state == InstructionState.SUCCESS) {
            player.method_7353(class_2561.method_43470("SUCCESS.")
                    .method_27696(class_2583.field_24360.method_10977(class_124.field_1068)), true);
        }

        // Random Cave Sounds routine, 5% chance per tick
        if (Math.random() < 0.05) {
            // Each offset lies in [-20, 20). The check below discards points whose larger axis
            // offset is 5 or less, so no sound plays right beside the player.
            double dx = (Math.random() - 0.5) * 40.0;
            double dz = (Math.random() - 0.5) * 40.0;
            if (Math.max(Math.abs(dx), Math.abs(dz)) > 5.0) {
                // Equal odds for the two sounds. The first has pitch 0.6 to 1.0 and the second 1.2
                // to 1.8, at the player's height.
                if (Math.random() < 0.5) {
                    world.method_43128(null, player.method_23317() + dx, player.method_23318(),
                            player.method_23321() + dz, class_3417.field_14658, class_3419.field_15256, 1.0f,
                            (float) (0.6 + Math.random() * 0.4));
                } else {
                    world.method_43128(null, player.method_23317() + dx, player.method_23318(),
                            player.method_23321() + dz, class_3417.field_15053, class_3419.field_15256, 1.0f,
                            (float) (1.2 + Math.random() * 0.6));
                }
            }
        }
    }

    /**
     * Callers that score increment first, so the tenth correct move ends the run here. The
     * AWAITING_MOTION path calls this without scoring.
     */
    private static void progressSuccess(class_3222 player, class_3218 world,
            PlayerInstructionData data, class_2350 movedDir) {
        // Transporters appear at the junction the player just left, not along the branch they
        // took.
        if (data.score >= 10) {
            data.state = InstructionState.SUCCESS;
            spawnTransporters(world, data.junctionPos);
        } else {
            // Generate next maze junction 27 blocks away in the new direction
            data.approachDir = movedDir;
            // The new junction continues in the direction actually taken. The maze is grown before
            // junctionPos is updated, so APPROACHING measures distance to a junction whose halls
            // already exist.
            class_2338 newJunction = data.junctionPos.method_10079(movedDir, 27);
            generateMazeRadius(world, newJunction, data.approachDir);
            data.junctionPos = newJunction;
            data.state = InstructionState.APPROACHING;
        }
    }

    /**
     * Only the x and z of start and end are used; both are flattened to y=64. Since junctions
     * differ on one axis only, the corridor is one block wide.
     */
    private static void buildHall(class_3218 world, class_2338 start, class_2338 end) {
        class_2338 min = new class_2338(Math.min(start.method_10263(), end.method_10263()), 64,
                Math.min(start.method_10260(), end.method_10260()));
        class_2338 max = new class_2338(Math.max(start.method_10263(), end.method_10263()), 64,
                Math.max(start.method_10260(), end.method_10260()));

        // The loop covers the corridor box enlarged by 2 in x and z and spans y=62..68. This gives
        // three layers: the air-like core, a one-block shell, and an outer fill.
        for (int x = min.method_10263() - 2; x <= max.method_10263() + 2; x++) {
            for (int z = min.method_10260() - 2; z <= max.method_10260() + 2; z++) {
                for (int y = 62; y <= 68; y++) { // Corridor at y=64..66, shell at y=63..67, outer fill at y=62..68
                    class_2338 p = new class_2338(x, y, z);
                    // The core is always overwritten, even where an earlier hall placed shell or
                    // fill, which is how crossing halls open into each other.
                    boolean insideCorridorPlane = (x >= min.method_10263() && x <= max.method_10263()
                            && z >= min.method_10260() && z <= max.method_10260() && y >= 64 && y <= 66);
                    boolean isWall = (x >= min.method_10263() - 1 && x <= max.method_10263() + 1
                            && z >= min.method_10260() - 1 && z <= max.method_10260() + 1 && y >= 63 && y <= 67);

                    if (insideCorridorPlane) {
                        world.method_8652(p, class_2246.field_10543.method_9564(), 3);
                    } else if (isWall) {
                        // Shell blocks never replace an existing core block, so a later hall
                        // cannot close an earlier corridor.
                        if (world.method_8320(p).method_26204() != class_2246.field_10543)
                            world.method_8652(p, class_2246.field_10104.method_9564(), 3);
                    } else {
                        // Outer fill only replaces blocks other than core, shell, torch,
                        // transporter and the fill block itself. Neighbouring halls, torches and
                        // failure towers therefore survive later building.
                        class_2248 current = world.method_8320(p).method_26204();
                        if (current != class_2246.field_10543 &&
                                current != class_2246.field_10104 &&
                                current != class_2246.field_10099 &&
                                current != ModBlocks.TRANSPORTER &&
                                current != class_2246.field_9987) {
                            world.method_8652(p, class_2246.field_9987.method_9564(), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Breadth-first work item: a junction centre, the direction that led to it, and its distance
     * in junctions from the start.
     */
    private static class MazeNode {
        class_2338 pos;
        class_2350 approach;
        int depth;

        MazeNode(class_2338 p, class_2350 a, int d) {
            this.pos = p;
            this.approach = a;
            this.depth = d;
        }
    }

    /**
     * Breadth-first growth: each processed node builds its three onward halls and then queues only
     * its left and right neighbours. Forward is built as a hall but never queued as a junction.
     */
    private static void generateMazeRadius(class_3218 world, class_2338 startCenter, class_2350 startApproach) {
        Queue<MazeNode> queue = new LinkedList<>();
        queue.add(new MazeNode(startCenter, startApproach, 0));

        while (!queue.isEmpty()) {
            MazeNode node = queue.poll();
            // Depths 0 to 7 are processed. Because each node queues two children whether or not it
            // was new, 255 nodes are processed and 256 nodes at depth 8 are polled and skipped.
            if (node.depth > 7)
                continue;

            class_2350 left = node.approach.method_10160();
            class_2350 right = node.approach.method_10170();

            class_2338 leftJunc = node.pos.method_10079(left, 27);
            class_2338 rightJunc = node.pos.method_10079(right, 27);

            // add returns false for an already built centre, so its halls and torches are skipped,
            // but its children are still queued to reach further out.
            if (GENERATED_JUNCTIONS.add(node.pos)) {
                class_2338 forwardJunc = node.pos.method_10079(node.approach, 27);

                buildHall(world, node.pos, leftJunc);
                buildHall(world, node.pos, rightJunc);
                buildHall(world, node.pos, forwardJunc);

                // Wall torches marking the branches around this junction
                world.method_8652(node.pos.method_10079(left, 14).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, node.approach.method_10153()), 3);
                world.method_8652(node.pos.method_10079(right, 14).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, node.approach.method_10153()), 3);
                world.method_8652(node.pos.method_10079(node.approach, 14).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, right), 3);

                world.method_8652(node.pos.method_10079(left, 2).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, node.approach.method_10153()), 3);
                world.method_8652(node.pos.method_10079(right, 2).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, node.approach.method_10153()), 3);
                world.method_8652(node.pos.method_10079(node.approach, 2).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, right), 3);
                world.method_8652(node.pos.method_10079(node.approach.method_10153(), 2).method_10086(1), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, right), 3);
            }
            queue.add(new MazeNode(leftJunc, left, node.depth + 1));
            queue.add(new MazeNode(rightJunc, right, node.depth + 1));
        }
    }

    /**
     * Writes all eight torch spots with its own facings, using air when off. Both calls here pass
     * isRedstone false.
     */
    private static void decorateJunction(class_3218 world, class_2338 center, class_2350 approach, boolean isRedstone,
            boolean on) {
        class_2350 left = approach.method_10160();
        class_2350 right = approach.method_10170();
        class_2350 fwd = approach;
        class_2350 back = approach.method_10153();

        class_2248 torch = isRedstone ? class_2246.field_10301 : class_2246.field_10099;

        // Outer torches of each branch
        world.method_8652(center.method_10079(left, 14).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, fwd) : class_2246.field_10124.method_9564(), 3);

        world.method_8652(center.method_10079(right, 14).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, fwd) : class_2246.field_10124.method_9564(), 3);

        world.method_8652(center.method_10079(fwd, 14).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, right) : class_2246.field_10124.method_9564(), 3);

        world.method_8652(center.method_10079(back, 14).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, right) : class_2246.field_10124.method_9564(), 3);

        // Inner torches next to the junction
        world.method_8652(center.method_10079(left, 2).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, fwd) : class_2246.field_10124.method_9564(), 3);
        world.method_8652(center.method_10079(right, 2).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, fwd) : class_2246.field_10124.method_9564(), 3);
        world.method_8652(center.method_10079(fwd, 2).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, right) : class_2246.field_10124.method_9564(), 3);
        world.method_8652(center.method_10079(back, 2).method_10086(1),
                on ? torch.method_9564().method_11657(class_2555.field_11731, right) : class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Keeps the facing of the existing torch. Any position not holding field_10099 is left
     * unchanged, so calling it twice is harmless.
     */
    private static void replaceTorchAt(class_3218 world, class_2338 match) {
        class_2680 state = world.method_8320(match);
        if (state.method_26204() == class_2246.field_10099) {
            class_2350 facing = state.method_11654(class_2555.field_11731);
            world.method_8652(match, class_2246.field_10301.method_9564().method_11657(class_2555.field_11731, facing),
                    3);
        }
    }

    /**
     * Three-block columns at y=64..66, one at the centre and four built from it with offsets of 5.
     */
    private static void spawnTransporters(class_3218 world, class_2338 center) {
        for (int y = 64; y <= 66; y++) {
            world.method_8652(center.method_33096(y), ModBlocks.TRANSPORTER.method_9564(), 3);
            world.method_8652(center.method_10076(5).method_33096(y), ModBlocks.TRANSPORTER.method_9564(), 3);
            world.method_8652(center.method_10077(5).method_33096(y), ModBlocks.TRANSPORTER.method_9564(), 3);
            world.method_8652(center.method_10089(5).method_33096(y), ModBlocks.TRANSPORTER.method_9564(), 3);
            world.method_8652(center.method_10088(5).method_33096(y), ModBlocks.TRANSPORTER.method_9564(), 3);
        }
    }

    /**
     * The second argument true sends the text to the action bar rather than to chat, matching
     * every message in this class.
     */
    private static void showActionbar(class_3222 player, String msg) {
        player.method_7353(class_2561.method_43470(msg), true);
    }

    /**
     * Sends a one-boolean packet to this player on the EXILED_JUMPSCARE_FREEZE channel. It is true
     * when a command starts and false when the reaction window opens.
     */
    private static void freezePlayer(class_3222 player, boolean freeze) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(freeze);
        ServerPlayNetworking.send(player, ModNetworkMessages.EXILED_JUMPSCARE_FREEZE, buf);
    }
}
