/*
 * Manages the moss dimension. teleportToMoss sends a player to a fixed point there, or tells them
 * the dimension is missing. A server tick handler runs tickPlayer for every online player. For
 * players in moss, tickPlayer reapplies an effect and sends anyone below y = -10 to the overworld
 * at y = 250, tracking them in fallingPlayers so their fall distance stays zero until they land.
 * It then keeps at most one live compliance within 1000 blocks of each player: extras are removed,
 * a new one is spawned on a 3-block grid 60 blocks away, and one farther than 90 blocks is pulled
 * back. A global permakill removes them all.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ComplianceEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MossDimensionManager {
    public static final class_5321<class_1937> MOSS_DIM_KEY = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "moss"));
    /**
     * Checked before the dimension test, so protection continues after the player has left moss
     * for the overworld.
     */
    private static final Set<UUID> fallingPlayers = new HashSet<>();
    /**
     * Decremented once per moss player per tick once the permakill check is passed, so two players
     * in moss count it down twice as fast.
     */
    public static int complianceSpawnDelay = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    public static void teleportToMoss(class_3222 player) {
        // The 'moss' dimension comes from the datapack
        class_3218 mossWorld = player.method_5682().method_3847(MOSS_DIM_KEY);
        // Returns null when the datapack defining the dimension is not loaded, in which case the
        // player only gets a message.
        if (mossWorld == null)  {
            player.method_7353(class_2561.method_43470("issue with loading 'moss' dimension: has the datapack been loaded?"), false);
            return;
        }

        // spawn point in 'moss'
        player.method_14251(mossWorld, 10.5, 2.0, 10.5, player.method_36454(), player.method_36455());

        // tell the player if compliance has been permakilled
        PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(player.method_5682()).getPlayerData(player.method_5667());
        // This checks the player's own permakill list, while tickPlayer checks the global one.
        if (data.permakilledEntities.contains("compliance")) {
            player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
        }
    }

    private static void tickPlayer(class_3222 player) {
        if (fallingPlayers.contains(player.method_5667())) {
            // Fall distance is zeroed on every tick until method_24828 or method_5816 returns
            // true, which covers the 250-block drop.
            player.field_6017 = 0; 
            if (player.method_24828() || player.method_5816()) {
                fallingPlayers.remove(player.method_5667());
            }
        }
        if (!player.method_37908().method_27983().equals(MOSS_DIM_KEY)) return;
        // The 40-tick effect is reapplied every tick, so it never runs out while the player is in
        // moss.
        player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, true));
        if (player.method_23318() < -10.0) {
            class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
            if (overworld != null) {
                // The player keeps x, z, yaw and pitch, and the return skips the compliance logic
                // for this tick. If the overworld is null, the player stays and processing
                // continues.
                player.method_14251(overworld, player.method_23317(), 250.0, player.method_23321(), player.method_36454(), player.method_36455());
                fallingPlayers.add(player.method_5667());
                return;
            }
        }
        class_3218 world = (class_3218) player.method_37908();
        // The box is the player's block position grown by 1000 in every direction, and it skips
        // removed entities.
        List<ComplianceEntity> compliances = world.method_18023(
            ModEntities.COMPLIANCE, 
            new class_238(player.method_24515()).method_1014(1000.0), 
            entity -> !entity.method_31481() 
        );

        // The count is taken before duplicates are culled, so after a cull it is still above 0 and
        // no spawn happens on the same tick.
        int totalCompliances = compliances.size();

        // Check if an entity needs to stay dead
        PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(player.method_5682()).getPlayerData(player.method_5667());

        // Any player's permakill counts, as for the entity itself, which leaves on its next tick,
        // so no player's compliance is spawned again only to vanish.
        if (PermakillManager.isPermakilledGlobally(player.method_5682(), "compliance")) {
            for (ComplianceEntity ce : compliances) {
                ce.method_31472();
            }
            return; 
        }

        ComplianceEntity currentCompliance = null;
        if (totalCompliances > 0) {
            // The first entity in the list survives; every later one is removed.
            currentCompliance = compliances.get(0);
            // Cull duplicates if they somehow spawned
            for (int i = 1; i < totalCompliances; i++) {
                compliances.get(i).method_31472();
            }
        }

        // Count down the spawn delay
        if (complianceSpawnDelay > 0) {
            complianceSpawnDelay--;
        }

        if (totalCompliances == 0 && complianceSpawnDelay <= 0) {
            // The point lies 60 blocks away at a random angle. floorDiv(v, 3) * 3 + 1 then snaps
            // each axis to a value of the form 3k + 1; for example, -7 becomes -8 and 65 becomes
            // 64. The height is fixed at 2.
            double angle = Math.random() * Math.PI * 2;
            double dx = Math.cos(angle) * 60.0;
            double dz = Math.sin(angle) * 60.0;
            int spawnX = (int) (player.method_23317() + dx);
            int spawnZ = (int) (player.method_23321() + dz);
            spawnX = Math.floorDiv(spawnX, 3) * 3 + 1;
            spawnZ = Math.floorDiv(spawnZ, 3) * 3 + 1;

            class_2338 spawnPos = new class_2338(spawnX, 2, spawnZ);
            ComplianceEntity newCompliance = ModEntities.COMPLIANCE.method_5883(world);
            if (newCompliance != null) {
                // Placed at the block position itself, without the +0.5 centering used when an
                // existing one is moved back.
                newCompliance.method_5725(spawnPos, 0, 0);
                world.method_8649(newCompliance);
            }
        } else if (currentCompliance != null && currentCompliance.method_5739(player) > 90.0f) {
            // Too far away: teleport it back to a grid-aligned spot 60 blocks from the player
            double angle = Math.random() * Math.PI * 2;
            double dx = Math.cos(angle) * 60.0;
            double dz = Math.sin(angle) * 60.0;
            int spawnX = (int) (player.method_23317() + dx);
            int spawnZ = (int) (player.method_23321() + dz);
            spawnX = Math.floorDiv(spawnX, 3) * 3 + 1;
            spawnZ = Math.floorDiv(spawnZ, 3) * 3 + 1;

            // Uses the same 3-block grid snapping, then centers on the block with +0.5 at height
            // 2.
            currentCompliance.method_20620(spawnX + 0.5, 2.0, spawnZ + 0.5);
        }
    }
}
