/*
 * Schedules two delayed spawns, each armed by a start method that stores a target player and sets
 * a 10-tick countdown. Both are consumed by one server tick handler. startLostSpawn plays a sound
 * and later places a LostEntity behind the player. startLostDoorEntrance picks a door spot ahead
 * of the player on the z axis and later spawns the entrances entity beside it, then opens both
 * door halves. Each kind holds one pending target, so calling a start method again before its
 * countdown ends replaces the target and restarts the countdown.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.LostEntity;
import com.melnerex.untitled.entity.LostEntrancesEntity;
import com.melnerex.untitled.entity.ModEntities;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LostSpawnManager {
    /**
     * Set to -1 while idle and 10 when armed. It is decremented only while positive, so after
     * firing it rests at 0 until the next start call.
     */
    private static int lostSpawnDelay = -1;
    private static class_3222 lostSpawnTarget = null;
    
    private static int entrancesDelay = -1;
    private static class_3222 entrancesTarget = null;
    private static class_2338 doorPos = null;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // After a start call sets 10, the spawn fires on the 10th following tick, when the
            // value reaches 0.
            if (lostSpawnDelay > 0) {
                lostSpawnDelay--;
                // The spawn is skipped when method_14239 returns true for the target.
                if (lostSpawnDelay <= 0 && lostSpawnTarget != null) {
                    if (!lostSpawnTarget.method_14239()) {
                        LostEntity entity = ModEntities.LOST.method_5883(lostSpawnTarget.method_51469());
                        if (entity != null) {
                            // Spawn 5 blocks behind the player
                            class_243 look = lostSpawnTarget.method_5720();
                            // Subtracts five times the full look vector. Looking partly up or down
                            // shortens the horizontal offset; looking straight down (0, -1, 0)
                            // leaves x and z at the player's own position.
                            class_243 spawnPos = lostSpawnTarget.method_19538().method_1020(look.method_1021(5.0));
                            int y = (int) lostSpawnTarget.method_23318();
                            // Floored, so x=-0.5 checks block -1, the column the entity stands in.
                            // When method_22340 fails, y stays at the player's own height.
                            if (lostSpawnTarget.method_51469().method_22340(class_2338.method_49638(spawnPos))) {
                                y = lostSpawnTarget.method_51469().method_8624(class_2902.class_2903.field_13203, (int) Math.floor(spawnPos.field_1352), (int) Math.floor(spawnPos.field_1350));
                            }
                            entity.field_5960 = true;
                            // The entity is placed one block below the chosen y, faces the
                            // player's yaw, and has zero pitch.
                            entity.method_5808(spawnPos.field_1352, y - 1.0, spawnPos.field_1350, lostSpawnTarget.method_36454(), 0.0f);
                            lostSpawnTarget.method_51469().method_8649(entity);
                        }
                    }
                    // Cleared even when nothing spawned, so a pending spawn is never retried.
                    lostSpawnTarget = null;
                }
            }
            
            if (entrancesDelay > 0) {
                entrancesDelay--;
                if (entrancesDelay <= 0 && entrancesTarget != null && doorPos != null) {
                    if (!entrancesTarget.method_14239()) {
                        LostEntrancesEntity entity = ModEntities.LOST_ENTRANCES.method_5883(entrancesTarget.method_51469());
                        if (entity != null) {
                            // doorPos x is always 2 or -2, so the entity stands one block nearer x
                            // = 0 and faces the other way. A door at x = 2 gives an entity at 1.5
                            // with yaw -90; a door at x = -2 gives -0.5 with yaw 90.
                            int spawnX = (doorPos.method_10263() == 2) ? 1 : -1;
                            entity.method_5808(spawnX + 0.5, doorPos.method_10264(), doorPos.method_10260() + 0.5, 
                                (doorPos.method_10263() == 2) ? -90.0f : 90.0f, 0.0f);
                            entrancesTarget.method_51469().method_8649(entity);
                            
                            // Open both halves of the door
                            class_2680 doorState = entrancesTarget.method_51469().method_8320(doorPos);
                            // Nothing is opened unless the block at doorPos is this door type.
                            if (doorState.method_26204() == class_2246.field_10149) {
                                entrancesTarget.method_51469().method_8501(doorPos, doorState.method_11657(class_2323.field_10945, true));
                                class_2756 half = doorState.method_11654(class_2323.field_10946);
                                // The other half is taken as the block above when this half's
                                // property equals field_12607, and below otherwise. It is changed
                                // only if that block is the same door type.
                                class_2338 otherHalfPos = half == class_2756.field_12607 ? doorPos.method_10084() : doorPos.method_10074();
                                class_2680 otherState = entrancesTarget.method_51469().method_8320(otherHalfPos);
                                if (otherState.method_26204() == class_2246.field_10149) {
                                    entrancesTarget.method_51469().method_8501(otherHalfPos, otherState.method_11657(class_2323.field_10945, true));
                                }
                            }
                        }
                    }
                    // Cleared whether or not the spawn happened, so one call yields at most one
                    // attempt.
                    entrancesTarget = null;
                }
            }
        });
    }

    public static void startLostSpawn(class_3222 player) {
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15251, 1.0f, 1.0f);
        lostSpawnDelay = 10;
        lostSpawnTarget = player;
    }

    public static void startLostDoorEntrance(class_3222 player) {
        // The cast truncates toward zero and the next line forces the value odd. For z = 10.7,
        // targetZ is 35 and stays. For z = 11.2, targetZ is 36 and becomes 37.
        int targetZ = (int)player.method_23321() + 25;
        if (Math.abs(targetZ) % 2 == 0) targetZ += 1;
        // A boolean from the world's field_9229 picks x = 2 or x = -2, and y is always 1.
        int targetX = player.method_51469().field_9229.method_43056() ? 2 : -2;
        doorPos = new class_2338(targetX, 1, targetZ);
        
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15251, 1.0f, 1.0f);
        player.method_7353(class_2561.method_43470("nothing left to save."), false);
        // The entity and the door opening follow 10 ticks after this message.
        entrancesDelay = 10;
        entrancesTarget = player;
    }
}
