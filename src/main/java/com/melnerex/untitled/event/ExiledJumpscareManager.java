/*
 * Runs a timed surround event per player, with state kept by UUID in four concurrent maps.
 * scheduleSurround arms a short countdown. When it ends, the tick handler spawns six
 * SurroundEntity in a ring, starts a walk countdown and a failsafe counter, and sends
 * EXILED_JUMPSCARE_FREEZE with (true, true). When the walk countdown ends, every surround gets
 * startWalking, and the failsafe later calls despawnAllSurrounds. That method clears the maps,
 * removes the entities, sends (false, false) and teleports the player to the graveyard. startEvent
 * separately spawns one ExiledJumpscareEntity behind the player.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ExiledJumpscareEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.entity.SurroundEntity;
import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2770;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class ExiledJumpscareManager {
    /**
     * Holds the surrounds spawned for each player. An entry lives from the circle's spawn until
     * despawnAllSurrounds or forceStopEvent removes it, and while present it blocks a second
     * circle.
     */
    private static final ConcurrentHashMap<UUID, List<SurroundEntity>> activeSurrounds = new ConcurrentHashMap<>();
    /**
     * Holds the ticks left before the circle spawns, lowered once per tick and acted on at 0. A
     * value of 5 spawns on the sixth tick after scheduling.
     */
    private static final ConcurrentHashMap<UUID, Integer> spawnCountdown = new ConcurrentHashMap<>();
    /**
     * Holds the ticks left before the surrounds get startWalking, counted the same way.
     */
    private static final ConcurrentHashMap<UUID, Integer> walkCountdown = new ConcurrentHashMap<>();
    /**
     * Holds the ticks since the circle spawned. spawnSurroundCircle sets it to 0, and either
     * cleanup method removes it.
     */
    private static final ConcurrentHashMap<UUID, Integer> activeJumpscareFailsafes = new ConcurrentHashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // spawn countdown
            for (UUID uuid : spawnCountdown.keySet()) {
                // Iterating a ConcurrentHashMap's keySet while entries are removed or replaced
                // does not throw, so each loop can edit the map it walks.
                int count = spawnCountdown.get(uuid);
                if (count <= 0) {
                    spawnCountdown.remove(uuid);
                    class_3222 player = server.method_3760().method_14602(uuid);
                    // If the player is offline, the entry is dropped with nothing spawned. If a
                    // circle is already active, no new circle or walk countdown starts.
                    if (player != null && !activeSurrounds.containsKey(uuid)) {
                        spawnSurroundCircle(player, server);

                        // space between spawn and movement
                        walkCountdown.put(uuid, 60);
                    }
                } else {
                    spawnCountdown.put(uuid, count - 1);
                }
            }

            // movement countdown
            for (UUID uuid : walkCountdown.keySet()) {
                int count = walkCountdown.get(uuid);
                if (count <= 0) {
                    walkCountdown.remove(uuid);
                    List<SurroundEntity> surrs = activeSurrounds.get(uuid);
                    if (surrs != null) {
                        // If the surrounds were already cleared, the countdown ends with no
                        // effect.
                        surrs.forEach(SurroundEntity::startWalking);
                    }
                } else {
                    walkCountdown.put(uuid, count - 1);
                }
            }

            // 'failsafe'
            for (UUID uuid : activeJumpscareFailsafes.keySet()) {
                int ticks = activeJumpscareFailsafes.get(uuid);
                // The counter starts at 0 when the circle spawns. At 200 ticks the surrounds are
                // cleared and the player is sent to the graveyard. For an offline player only the
                // surrounds and the entries go.
                if (ticks >= 400) {
                    class_3222 p = server.method_3760().method_14602(uuid);
                    if (p != null) forceStopEvent(p);
                    activeJumpscareFailsafes.remove(uuid);
                } else if (ticks >= 200) {
                    class_3222 p = server.method_3760().method_14602(uuid);
                    if (p != null) despawnAllSurrounds(p);
                    else if (activeSurrounds.containsKey(uuid)) activeSurrounds.remove(uuid).forEach(SurroundEntity::method_31472);
                    activeJumpscareFailsafes.remove(uuid);
                } else {
                    // The counter goes up by one per server tick, so the cleanup above comes about
                    // 200 ticks after the circle appears.
                    activeJumpscareFailsafes.put(uuid, ticks + 1);
                }
            }
        });
    }

    /**
     * Replenishes the countdown & prepares the coming jumpscare.
     *
     * @param player   The target player.
     */
    public static void scheduleSurround(class_3222 player) {
        // Overwrites any running countdown, so calling again restarts the wait from 5.
        spawnCountdown.put(player.method_5667(), 5);
    }

    private static void spawnSurroundCircle(class_3222 player, MinecraftServer server) {
        if (!(player.method_37908() instanceof class_3218 world)) return;

        List<SurroundEntity> surrs = new ArrayList<>();
        // Places six entities at steps of 2π/6, starting at angle 0 on +x. For i = 1 the offset is
        // x + 4.5 and z + about 7.79 (9·cos 60°, 9·sin 60°).
        int count = 6;
        double radius = 9.0;
        for (int i = 0; i < count; i++) {
            double angle = (Math.PI * 2 / count) * i;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            // Every surround takes the player's y as is, not the ground height at its own spot.
            double y = player.method_23318();

            SurroundEntity surr = ModEntities.SURROUND.method_5883(world);
            if (surr != null) {
                surr.method_5808(x, y, z, 0, 0);
                // method_5875(false) is set on each surround before it is added to the world.
                surr.method_5875(false);
                world.method_8649(surr);
                surrs.add(surr);
            }
        }
        // The list holds only the entities that were created, so if method_5883 returned null it
        // tracks fewer than six.
        activeSurrounds.put(player.method_5667(), surrs);
        // The failsafe starts when the circle spawns, not when it is scheduled.
        activeJumpscareFailsafes.put(player.method_5667(), 0);
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(true);
        buf.writeBoolean(true);
        ServerPlayNetworking.send(player, ModNetworkMessages.EXILED_JUMPSCARE_FREEZE, buf);
    }

    /**
     * Clears every surrounding attack for a player and sends them to the graveyard.
     *
     * @param player   The target player.
     */
    public static void despawnAllSurrounds(class_3222 player) {
        UUID uuid = player.method_5667();
        spawnCountdown.remove(uuid);
        walkCountdown.remove(uuid);
        activeJumpscareFailsafes.remove(uuid);

        // Removing the entry here lets a later scheduleSurround spawn a new circle.
        List<SurroundEntity> surrs = activeSurrounds.remove(uuid);
        if (surrs != null) {
            surrs.forEach(s -> {
                // Entities already flagged by method_31481 are skipped before method_31472 is
                // called.
                if (!s.method_31481()) s.method_31472();
            });
        }

        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(false);
        buf.writeBoolean(false);
        // Sends the two false flags, the reverse of the (true, true) sent at spawn.
        ServerPlayNetworking.send(player, ModNetworkMessages.EXILED_JUMPSCARE_FREEZE, buf);

        // The teleport comes after the (false, false) packet has been sent.
        GraveyardDimensionManager.teleportToGraveyard(player);
    }

    /**
     * Completely stops the event for a player.
     *
     * @param player   The target player.
     */
    public static void forceStopEvent(class_3222 player) {
        UUID uuid = player.method_5667();
        spawnCountdown.remove(uuid);
        walkCountdown.remove(uuid);
        activeJumpscareFailsafes.remove(uuid);

        List<SurroundEntity> surrs = activeSurrounds.remove(uuid);
        if (surrs != null) {
            surrs.forEach(s -> {
                if (!s.method_31481()) s.method_31472();
            });
        }

        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(false);
        buf.writeBoolean(false);
        ServerPlayNetworking.send(player, ModNetworkMessages.EXILED_JUMPSCARE_FREEZE, buf);

        // Instead of teleporting, sends a class_2770 built with two null arguments over the
        // player's connection.
        player.field_13987.method_14364(new class_2770(null, null));
    }

    public static void startEvent(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 world)) return;

        class_243 look = player.method_5828(1.0f);
        // Scales the flattened look direction by -5, giving a point 5 blocks behind the player on
        // the horizontal plane.
        class_243 behind = new class_243(look.field_1352, 0, look.field_1350)
                .method_1029()
                .method_1021(-5);

        class_243 spawnVec = player.method_19538().method_1019(behind);
        // The block under the rounded point takes its y from the field_13203 heightmap's column
        // top, not from the player's height.
        class_2338 spawnPos = world.method_8598(class_2902.class_2903.field_13203, class_2338.method_49638(spawnVec));

        ExiledJumpscareEntity entity = ModEntities.EXILED_JUMPSCARE.method_5883(world);
        // If creation fails, the event ends silently and no sound plays.
        if (entity == null) return;

        // The entity is centred on the block and given the player's yaw.
        entity.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), 0);
        world.method_8649(entity);

        // With null as the first argument no player is left out, so the target hears the sound
        // too.
        world.method_8396(null, spawnPos, class_3417.field_14573, class_3419.field_15254, 1.5F, 0.6F);
    }
}
