/*
 * Swaps a torch placed by a player for another block once the player looks away, and may later
 * swap it back. startEvent opens a 30-second window, and during it onBlockPlaced records the first
 * torch or wall torch the player places, then closes the window. The tick handler watches that
 * position and replaces the block on the first tick the player is not looking at it, then queues a
 * revert. Once the player has looked at the replacement and then looked away, a 20% roll decides
 * whether it is restored, and the revert is dropped either way. All three maps are keyed by UUID,
 * so each player has at most one window, one pending replacement and one pending revert.
 */
package com.melnerex.untitled.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class TorchReplaceManager {

    // Store player UUID -> Time when the 30s event window expires
    private static final Map<UUID, Long> activeEvents = new HashMap<>();

    // Store player UUID -> Target Torch Position
    private static final Map<UUID, class_2338> pendingReplacements = new HashMap<>();

    /**
     * pos is the replaced block, and hasLooked becomes true once the player has looked at it, so
     * the roll only happens after a look followed by a look-away.
     */
    private static class RevertState {
        class_2338 pos;
        boolean hasLooked;

        RevertState(class_2338 pos) {
            this.pos = pos;
            this.hasLooked = false;
        }
    }

    // Track player UUID -> PendingRevert
    private static final Map<UUID, RevertState> pendingReverts = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(TorchReplaceManager::tick);
    }

    public static void startEvent(class_3222 player) {
        // The expiry is in wall-clock milliseconds, not ticks, and calling again restarts the
        // window from now.
        activeEvents.put(player.method_5667(), System.currentTimeMillis() + 30000);
    }

    // Called when a player places a block (BlockItemMixin)
    public static void onBlockPlaced(class_3222 player, class_1937 world, class_2338 pos, class_2680 state) {
        // Players with no open window return immediately.
        if (!activeEvents.containsKey(player.method_5667())) return;

        long expiry = activeEvents.get(player.method_5667());
        // Expired windows are also purged in tick; this check covers a placement that arrives
        // before that purge.
        if (System.currentTimeMillis() > expiry) {
            activeEvents.remove(player.method_5667());
            return;
        }

        // Only the two torch blocks count; any other placement leaves the window open.
        if (state.method_26204() == class_2246.field_10336 || state.method_26204() == class_2246.field_10099) {
            // Remember the torch - tick loop will swap it once it is out of view
            pendingReplacements.put(player.method_5667(), pos);
            activeEvents.remove(player.method_5667()); // One torch per event
        }
    }

    private static void tick(MinecraftServer server) {
        long now = System.currentTimeMillis();
        // Drops windows whose expiry has passed before players are handled.
        activeEvents.entrySet().removeIf(entry -> now > entry.getValue());

        // Only online players are visited; entries for offline players stay in the maps until they
        // are online again.
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uuid = player.method_5667();

            // Pending Replacements Logic (Waiting for player to stop looking)
            if (pendingReplacements.containsKey(uuid)) {
                class_2338 pos = pendingReplacements.get(uuid);
                class_1937 world = player.method_37908();

                // This continue also skips the revert check for this player on this tick.
                if (!world.method_22340(pos)) continue; // Chunk not loaded

                class_2680 state = world.method_8320(pos);
                // If the torch was broken or changed, the pending swap is abandoned.
                if (state.method_26204() != class_2246.field_10336 && state.method_26204() != class_2246.field_10099) {
                    pendingReplacements.remove(uuid);
                    continue;
                }

                // Fires on the first tick the check fails, which also covers the player being more
                // than 40 blocks away.
                if (!isPlayerLookingAt(player, pos)) {
                    // Player looked away! Trigger replacement.
                    if (state.method_26204() == class_2246.field_10336) {
                        world.method_8501(pos, class_2246.field_10523.method_9564());
                    } else if (state.method_26204() == class_2246.field_10099) {
                        // The facing property is copied so the replacement stays attached to the
                        // same wall.
                        world.method_8501(pos, class_2246.field_10301.method_9564().method_11657(class_2555.field_11731, state.method_11654(class_2555.field_11731))); // Keep the wall facing
                    }

                    pendingReplacements.remove(uuid);
                    // hasLooked starts false, so the revert cannot fire on this same look-away.
                    pendingReverts.put(uuid, new RevertState(pos));
                }
            }

            // Pending Reverts Logic (Waiting for player to look, then look away again)
            if (pendingReverts.containsKey(uuid)) {
                RevertState revertState = pendingReverts.get(uuid);
                class_2338 pos = revertState.pos;
                class_1937 world = player.method_37908();

                if (!world.method_22340(pos)) continue;

                class_2680 state = world.method_8320(pos);
                // If the replacement is gone or changed, the revert is dropped without restoring
                // anything.
                if (state.method_26204() != class_2246.field_10523 && state.method_26204() != class_2246.field_10301) {
                    pendingReverts.remove(uuid);
                    continue;
                }

                if (isPlayerLookingAt(player, pos)) {
                    revertState.hasLooked = true;
                } else if (revertState.hasLooked) {
                    // Player was looking, and now looked away!
                    // 20% chance to swap back
                    if (world.method_8409().method_43057() < 0.2f) {
                        if (state.method_26204() == class_2246.field_10523) {
                            world.method_8501(pos, class_2246.field_10336.method_9564());
                        } else if (state.method_26204() == class_2246.field_10301) {
                            world.method_8501(pos, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, state.method_11654(class_2555.field_11731))); // Keep the wall facing
                        }
                    }
                    // Removed whether or not the roll succeeded, so each replacement gets exactly
                    // one chance to revert.
                    pendingReverts.remove(uuid);
                }
            }
        }
    }

    /**
     * Compares the normalized direction from the eyes to the block centre with the player's look
     * vector.
     */
    private static boolean isPlayerLookingAt(class_3222 player, class_2338 pos) {
        class_243 eyePos = player.method_33571();
        class_243 torchPos = class_243.method_24953(pos);
        class_243 toTorch = torchPos.method_1020(eyePos);

        // This is the squared length, so 1600 is 40 squared, which avoids a square root.
        if (toTorch.method_1027() > 1600) return false; // Further than 40 blocks

        toTorch = toTorch.method_1029();
        class_243 lookVec = player.method_5720();

        double dot = lookVec.method_1026(toTorch);
        // acos(0.30) is about 72.5 degrees from the look direction, so the cone is about 145
        // degrees wide in total.
        return dot > 0.30; // Roughly 72 degree cone to check if looking at it
    }
}
