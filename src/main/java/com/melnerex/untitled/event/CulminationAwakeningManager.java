/*
 * Runs a timed scripted sequence for each player, holding one ActiveSequence per UUID that the
 * register handler advances once per server tick. The sequence ends when its tick returns true or
 * when the player is no longer online. Its steps are keyed to a tick counter: sounds at 0 and 400,
 * ground cracks spreading from the start point from 400 to 600, a sky packet at 650, and the world
 * time held at 14000 from 750. At 850 a CulminationEntity is spawned 40 blocks ahead. Every crack
 * block is placed by fillLineSegment, which the short growing Branch objects also call. startEvent
 * ignores a player who already has a sequence running.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.CulminationEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CulminationAwakeningManager {

    private static class ActiveSequence {
        int ticks = 0;
        class_2338 startPos;
        class_2350 facing;

        public ActiveSequence(class_3222 player) {
            // The start position and facing are captured once, so all cracks and the spawn point
            // follow where the player stood when the event began, not where they move later.
            this.startPos = player.method_24515().method_10074();
            this.facing = player.method_5735();
        }

        /**
         * Branch is a non-static inner class so it can call the enclosing sequence's
         * fillLineSegment. It steps one block along dir every tickDelay ticks, which is 4 plus a
         * random 0 to 3, so 4 to 7.
         */
        private class Branch {
            class_2338 currentPos;
            class_2350 dir;
            int length;
            int maxLength;
            int tickDelay;
            int ticks;

            public Branch(class_2338 start, class_2350 dir, int maxLength, class_3222 player) {
                this.currentPos = start;
                this.dir = dir;
                this.maxLength = maxLength;
                this.length = 0;
                this.tickDelay = 4 + player.method_6051().method_43048(4);
                this.ticks = 0;
            }

            public boolean tick(class_3222 player) {
                ticks++;
                if (ticks >= tickDelay) {
                    ticks = 0;
                    currentPos = currentPos.method_10093(dir);
                    length++;
                    
                    // With a width of 1 the loop in fillLineSegment runs only for offset 0, so the
                    // width axis passed here has no effect.
                    fillLineSegment(player.method_51469(), currentPos, dir.method_10170(), 1);
                    
                    // Returning true makes removeIf in the sequence tick drop the branch. For
                    // example, maxLength 5 with a delay of 6 finishes after 30 ticks.
                    return length >= maxLength;
                }
                return false;
            }
        }

        private final java.util.List<Branch> activeBranches = new java.util.ArrayList<>();

        /**
         * Every check reads ticks before the increment near the end, so the first call sees 0. The
         * call that raises ticks to 850 both spawns the boss and returns true, which ends the
         * sequence on that same server tick.
         */
        public boolean tick(class_3222 player) {
            if (ticks == 0) {
                // Runs "stopsound @a" through the server's command source at permission level 4,
                // which affects every player on the server, not only this one.
                player.method_5682().method_3734().method_44252(player.method_5682().method_3739().method_9206(4).method_9217(), "stopsound @a");
                player.method_37908().method_8396(null, player.method_24515(), ModSounds.SILENCE_WIND, class_3419.field_15256, 3.0f, 1.0f);
            }
            if (ticks > 650 && ticks < 750) {
            }

            if (ticks == 650) {
                ServerPlayNetworking.send(player, new class_2960("untitled", "flicker_sky"), PacketByteBufs.empty());
            }

            if (ticks == 750) {
                // Set time to 14000
                player.method_51469().method_29199(14000L);
                
                // Send moon break packet
                net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, com.melnerex.untitled.network.ModNetworkMessages.MOON_BREAK_EVENT, PacketByteBufs.empty());
            }

            // The time is set again on every call after 750, so it stays at 14000 until the
            // sequence ends at 850.
            if (ticks > 750) {
                player.method_51469().method_29199(14000L); // Keep it night
            }

            if (ticks == 400) {
                // Sound: world break
                player.method_37908().method_8396(null, player.method_24515(), ModSounds.WORLD_BREAK, class_3419.field_15256, 3.0f, 1.0f);
            }

            if (ticks > 400 && ticks <= 510) {
                // Main crack, advancing two rows per tick along the facing axis
                int progress = (ticks - 400) * 2;
                int startOffset = -10 + progress;
                int startOffset2 = -10 + progress + 1;
                
                class_2338 p1 = startPos.method_10079(facing, startOffset);
                class_2338 p2 = startPos.method_10079(facing, startOffset2);

                fillLineSegment(player.method_51469(), p1, facing.method_10170(), 2);
                fillLineSegment(player.method_51469(), p2, facing.method_10170(), 2);
            }

            if (ticks > 430 && ticks <= 540) {
                // Side chasms
                class_2338 intersection = startPos.method_10079(facing, 10);
                class_2350 crossAxis = facing.method_10170();
                int progress = (ticks - 430) * 2;

                class_2338 left1 = intersection.method_10079(crossAxis, progress);
                class_2338 left2 = intersection.method_10079(crossAxis, progress + 1);
                class_2338 right1 = intersection.method_10079(crossAxis.method_10153(), progress);
                class_2338 right2 = intersection.method_10079(crossAxis.method_10153(), progress + 1);

                fillLineSegment(player.method_51469(), left1, facing, 2);
                fillLineSegment(player.method_51469(), left2, facing, 2);
                fillLineSegment(player.method_51469(), right1, facing, 2);
                fillLineSegment(player.method_51469(), right2, facing, 2);
            }

            if (ticks > 490 && ticks <= 600) {
                if (player.method_6051().method_43057() < 0.6f) {
                    // Random spot along the facing axis, 1-5 blocks to either side of the main crack
                    int randForward = player.method_6051().method_43048(220) - 20;
                    class_2338 mainAxisSpot = startPos.method_10079(facing, randForward);
                    
                    // A magnitude of 1 to 5, with a random sign choosing the side.
                    int sideOffset = player.method_6051().method_43048(5) + 1;
                    if (player.method_6051().method_43056()) sideOffset = -sideOffset;
                    
                    class_2338 crackSpot = mainAxisSpot.method_10079(facing.method_10170(), sideOffset);
                    fillLineSegment(player.method_51469(), crackSpot, facing, 1);
                }

                // Branches are capped at 15 active at once. Each starts on the facing axis and
                // runs in one of the two cross directions for 4 to 6 steps.
                if (player.method_6051().method_43057() < 0.4f && activeBranches.size() < 15) {
                    int randForward = player.method_6051().method_43048(220) - 20;
                    class_2338 branchStart = startPos.method_10079(facing, randForward);
                    class_2350 bDir = player.method_6051().method_43056() ? facing.method_10170() : facing.method_10160();
                    int maxLen = 4 + player.method_6051().method_43048(3); // 4-6 long branches
                    activeBranches.add(new Branch(branchStart, bDir, maxLen, player));
                }
            }

            // Branches tick on every call, including after 600, so branches created late can keep
            // growing until they reach their length.
            activeBranches.removeIf(b -> b.tick(player));

            ticks++;

            if (ticks == 850) { // Culmination summoned
                player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14792, class_3419.field_15251, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("Free them."), true);
                
                // The loop scans from 30 blocks above to 30 below and stops at the first block
                // that fails the method_45474 test while the block above passes it, then spawns on
                // top. If no block matches, the spawn point stays 40 blocks ahead at the start
                // height.
                class_2338 spawnPos = startPos.method_10079(facing, 40);
                boolean foundSurface = false;
                for (int y = 30; y >= -30; y--) {
                    class_2338 pt = spawnPos.method_10086(y);
                    if (!player.method_51469().method_8320(pt).method_45474() && player.method_51469().method_8320(pt.method_10084()).method_45474()) {
                        spawnPos = pt.method_10084(); foundSurface = true; break;
                    }
                }
                
                CulminationEntity boss = ModEntities.CULMINATION.method_5883(player.method_51469());
                if (boss != null) {
                    boss.method_5725(spawnPos, 0.0f, 0.0f);
                    player.method_51469().method_8649(boss);
                }
            }

            return ticks > 850;
        }

        /**
         * For each of width positions along widthAxis from center, the method searches from 10
         * blocks above to 10 below for the same floor pattern used for the boss spawn. A matching
         * block is replaced with class_2246.field_10458 using flag 3 and emits particles. Blocks
         * that fail method_26215 or have a negative method_26214 value are left untouched. Columns
         * with no match in that range are skipped.
         */
        private void fillLineSegment(class_3218 world, class_2338 center, class_2350 widthAxis, int width) {
            for (int i = 0; i < width; i++) {
                class_2338 targetStatic = center.method_10079(widthAxis, i);
                class_2338 target = targetStatic;
                boolean foundFloor = false;
                
                for (int yOfs = 10; yOfs >= -10; yOfs--) {
                    class_2338 p = targetStatic.method_10086(yOfs);
                    if (!world.method_8320(p).method_45474() && world.method_8320(p.method_10084()).method_45474()) {
                        target = p;
                        foundFloor = true;
                        break;
                    }
                }
                
                if (foundFloor) {
                    class_2680 oldState = world.method_8320(target);
                    if (!oldState.method_26215() && oldState.method_26214(world, target) >= 0.0f) {
                        world.method_8652(target, class_2246.field_10458.method_9564(), 3);
                        // Particles emitting from the broken block location
                        world.method_14199(new class_2388(class_2398.field_11217, oldState), target.method_10263() + 0.5, target.method_10264() + 1.2, target.method_10260() + 0.5, 15, 0.3, 0.3, 0.3, 0.1);
                        world.method_14199(class_2398.field_11233, target.method_10263() + 0.5, target.method_10264() + 1.2, target.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.05);
                    }
                }
            }
        }
    }

    /**
     * Keyed by player UUID. An entry is removed when its sequence finishes or when its player
     * cannot be found.
     */
    private static final Map<UUID, ActiveSequence> activeSequences = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            activeSequences.entrySet().removeIf(entry -> {
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                // A player who is not online ends the sequence instead of pausing it, so
                // reconnecting does not resume it.
                if (player == null) return true;
                return entry.getValue().tick(player);
            });
        });
    }

    public static void startEvent(class_3222 player) {
        // A second start for the same player is ignored, and the running sequence keeps its own
        // timing and start position.
        if (!activeSequences.containsKey(player.method_5667())) {
            activeSequences.put(player.method_5667(), new ActiveSequence(player));
        }
    }
}
