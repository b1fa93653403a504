/*
 * Runs the limbo dimension's ending, its ambience and its one-off arena rebuild. A block-use
 * callback watches for one block type in limbo and, when it is used on the side where the world
 * flag is false, writes soul.txt once and sends the player a final text through their connection.
 * A server tick handler runs only while limbo exists and holds players: it messages each player,
 * performs a pending floor-and-portal rebuild, and emits particles and a repeating sound at the
 * portal spot. triggerWinSequence moves a player into limbo and arms the rebuild through the
 * shared static flag and timer, which the tick handler later consumes.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.sound.ModSounds;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5904;

public class LimboDimensionManager {
    /**
     * Counts ticks only while limbo has players. Particles fire on even values, and the sound
     * fires when it reaches 100 and resets it, so the sound repeats every 100 ticks.
     */
    private static int soundTimer = 0; // run sound and particle logic on the LIMBO dimension
    /**
     * Set by triggerWinSequence and cleared by the tick handler when the rebuild runs, so each
     * trigger yields exactly one rebuild.
     */
    private static boolean needsBlockGeneration = false; 
    private static int blockGenTimer = 0; // delay by 1s before generation

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Any other world or dimension falls through to the result returned at the end,
            // leaving normal block handling untouched.
            if (!world.field_9236 && world.method_27983().equals(UntitledMod.LIMBO_DIM_KEY)) {
                class_2680 state = world.method_8320(hitResult.method_17777());
                // This is the same block type the rebuild places at (15, 100, 0).
                if (state.method_27852(class_2246.field_10465)) {
                    // Ending: write the soul file and disconnect the player
                    class_3222 serverPlayer = (class_3222) player;
                    try {
                        // The relative path resolves against the server's working directory. The
                        // file is written only when it is absent, so later endings never overwrite
                        // it.
                        File completeFile = new File("soul.txt");
                        if (!completeFile.exists()) {
                            completeFile.createNewFile();
                            Files.writeString(completeFile.toPath(), "you were the one\nthank you", StandardOpenOption.WRITE);
                        }
                    } catch (IOException e) {
                        // A failed write is printed, and the message below is still sent.
                        e.printStackTrace();
                    }
                    serverPlayer.field_13987.method_14367(class_2561.method_43470("you were the first."));
                    // Returns a result other than the fallback below, which marks this use as
                    // handled.
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 limboWorld = server.method_3847(UntitledMod.LIMBO_DIM_KEY);
            if (limboWorld == null) {
                return;
            } else if (limboWorld.method_18456().isEmpty()) {
                return;
            }

            // Called on every tick for every player in limbo.
            for (class_3222 p : limboWorld.method_18456()) {
                PermakillManager.sendDimensionEntryMessage(p, "rest now");
            }

            // Delayed regeneration logic
            if (needsBlockGeneration) {
                blockGenTimer++;
                
                // triggerWinSequence resets the timer to 0. Ticks then raise it to 1, 2 and so on,
                // and the rebuild runs on the 20th tick.
                if (blockGenTimer >= 20) { 
                    needsBlockGeneration = false; 
                    
                    // Load chunks
                    for (int cx = -2; cx <= 2; cx++) {
                        for (int cz = -2; cz <= 2; cz++) {
                            limboWorld.method_8497(cx, cz); 
                        }
                    }

                    // Rebuild the Floor 
                    for (int x = -25; x <= 25; x++) {
                        for (int z = -25; z <= 25; z++) {
                            limboWorld.method_8501(new class_2338(x, 99, z), class_2246.field_10499.method_9564());
                        }
                    }

                    // Replace the Portal 
                    limboWorld.method_8501(new class_2338(15, 100, 0), class_2246.field_10465.method_9564());
                    
                    // Snap players back to the center to prevent void falls
                    for (class_3222 p : limboWorld.method_18456()) {
                        // Players go to the middle of the rebuilt floor, even if they have
                        // wandered since triggerWinSequence.
                        p.method_14251(limboWorld, 0.5, 100.0, 0.5, 0f, 0f);
                        
                        // Reset their velocity so they don't fly off immediately
                        p.method_18800(0, 0, 0);
                        p.field_6017 = 0; // Clear any lingering fall damage
                    }
                }
            }

            soundTimer++;
            // This is the same position as the rebuilt portal block, so the effects mark the block
            // the use callback reacts to.
            class_2338 center = new class_2338(15, 100, 0);

            if (soundTimer % 2 == 0) {
                limboWorld.method_14199(
                    class_2398.field_11215,
                    center.method_10263() + 0.5,
                    center.method_10264() + 1.5,
                    center.method_10260() + 0.5,
                    10,
                    0.5, 0.5, 0.5,
                    0.1
                );
            }

            // With the reset, the sound plays once every 100 ticks while limbo is occupied.
            if (soundTimer >= 100) {
                soundTimer = 0;
                limboWorld.method_8396(
                    null,                    // null = all nearby players (3D positional)
                    center,
                    ModSounds.LIMBO,
                    class_3419.field_15256,
                    2.0f,                     // volume
                    1.0f                     // pitch
                );
            }
        });
    }

    /**
     * Does nothing when limbo is missing. Otherwise it clears the player's inventory container and
     * moves them to (0.5, 100, 0.5). It then sends a packet with empty text and arms the rebuild.
     * Resetting the timer makes the 20-tick delay start from this call, even if a rebuild was
     * already pending.
     */
    public static void triggerWinSequence(class_3222 player, class_1297 culmination) {
        class_3218 serverWorld = player.method_51469();
        class_3218 limboWorld = serverWorld.method_8503().method_3847(UntitledMod.LIMBO_DIM_KEY);
        if (limboWorld != null) {
            player.method_31548().method_5448();
            player.method_14251(limboWorld, 0.5, 100.0, 0.5, 0f, 0f);
            player.field_13987.method_14364(new class_5904(class_2561.method_43470("")));
            needsBlockGeneration = true;
            blockGenTimer = 0;
        }
    }
}
