/*
 * Moves players into the reach dimension at the origin and remembers the dimension, position and
 * facing they came from in an in-memory map keyed by UUID. A server-tick hook checks every online
 * player, and one standing in the reach dimension whose X crosses either bound loses their map
 * entry and is sent back to that saved spot, or to the overworld world spawn if no entry exists.
 * On either exit the client is told to stop the fog effect and a capsule structure is placed
 * behind the player. The map is a plain static field, so entries exist only while the server
 * process runs.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Handles the Reach dimension. Entering stores the player's original
 * position; leaving the platform area sends them back there and places
 * a capsule structure nearby.
 */
public class ReachDimensionManager {

	public static final class_5321<class_1937> REACH_DIM_KEY =
		class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "reach"));

	private static class PlayerData {
		class_5321<class_1937> fromDim;
		class_243 fromPos;
		float fromYaw;
		float fromPitch;
	}

	/**
	 * Written only by teleportToReach and removed only when tickPlayer sends a player out; a
	 * second entry before leaving overwrites the first, so the return point is the latest origin.
	 */
	private static final Map<UUID, PlayerData> originalPositions = new HashMap<>();

	/**
	 * Each call adds another tick listener, so calling it more than once would run tickPlayer
	 * several times per tick.
	 */
	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				tickPlayer(player);
			}
		});
	}

	public static void teleportToReach(class_3222 player) {
		class_3218 reachWorld = player.method_5682().method_3847(REACH_DIM_KEY);
		// If the server has no world for the key, the player is only told so: nothing is stored
		// and they are not moved.
		if (reachWorld == null) {
			player.method_7353(class_2561.method_43470("issue with loading 'reach' dimension: has the datapack been loaded?"), false);
			return;
		}

		// The origin must be captured before the teleport, since afterwards the player's world and
		// position are the reach ones.
		PlayerData data = new PlayerData();
		data.fromDim = player.method_37908().method_27983();
		data.fromPos = player.method_19538();
		data.fromYaw = player.method_36454();
		data.fromPitch = player.method_36455();
		originalPositions.put(player.method_5667(), data);

		// The arrival point X = 0 lies between the exit bounds of -90 and 195, so the player does
		// not leave on the first tick.
		player.method_14251(reachWorld, 0.0, 3.0, 0.0, 0.0f, 0.0f);
		PermakillManager.sendDimensionEntryMessage(player, "something is not quite right.");
	}

	private static void tickPlayer(class_3222 player) {
		// Players elsewhere are skipped, so a stored entry stays until that player next crosses a
		// bound inside the reach.
		if (!player.method_37908().method_27983().equals(REACH_DIM_KEY)) {
			return;
		}

		double x = player.method_23317();
		// Leaving the platform area in either direction sends the player back.
		if (x >= 195.0 || x <= -90.0) {
			// For example X = 200 or X = -95 triggers a return. The entry is removed as it is
			// read, so the return happens once per stored entry.
			if (originalPositions.containsKey(player.method_5667())) {
				PlayerData data = originalPositions.remove(player.method_5667());
				class_3218 world = player.method_5682().method_3847(data.fromDim);
				// If the saved world no longer resolves, the entry is already gone and the player
				// stays put; on the next tick they take the overworld spawn branch instead.
				if (world != null) {
					player.method_14251(world, data.fromPos.field_1352, data.fromPos.field_1351, data.fromPos.field_1350, data.fromYaw, data.fromPitch);
					// The capsule is placed in the destination world, using the player's new
					// position and facing.
					ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());
					spawnCapsule(world, player);
				}
			} else {
				// Fallback to overworld spawn if data is missing.
				class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
				if (overworld != null) {
					class_2338 spawnPos = overworld.method_43126();
					// Spawn block coordinates are used directly without the 0.5 centring, and
					// facing is reset to yaw 0, pitch 0.
					player.method_14251(overworld, spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260(), 0.0f, 0.0f);
					ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());
					spawnCapsule(overworld, player);
				}
			}
		}
	}

	/**
	 * Nothing is placed when the template cannot be found.
	 */
	private static void spawnCapsule(class_3218 world, class_3222 player) {
		// Load the capsule structure template.
		class_3485 templateManager = world.method_8503().method_27727();
		Optional<class_3499> templateOpt = templateManager.method_15094(new class_2960("untitled", "capsule"));
		if (templateOpt.isPresent()) {
			class_3499 template = templateOpt.get();
			// Place it 15 blocks behind the player. Flatten onto the
			// horizontal plane so the pitch of the player's view
			// doesn't affect the position.
			class_243 lookVec = player.method_5828(1.0f);
			// Dropping Y and normalizing leaves a unit horizontal direction; e.g. a look vector
			// (0.6, -0.8, 0) becomes (1, 0, 0), giving an offset of (-15, 0, 0).
			class_243 horizontalLookVec = new class_243(lookVec.field_1352, 0.0, lookVec.field_1350).method_1029();
			class_243 inverseLookVec = horizontalLookVec.method_1021(-15.0);
			// The offset point is converted to a block position, and the heightmap lookup below
			// keeps its X and Z but replaces Y with the surface height there.
			class_2338 targetPos = class_2338.method_49638(player.method_19538().method_1019(inverseLookVec));

			// Find the actual surface level at that spot.
			class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13202, targetPos);

			// Spawn the capsule on the surface.
			template.method_15172(world, surfacePos, surfacePos, new class_3492(), world.method_8409(), 2);
		}
	}
}
