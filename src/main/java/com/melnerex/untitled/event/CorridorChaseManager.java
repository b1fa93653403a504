package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.DisturbedChaseEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CorridorChaseManager {
	/**
	 * Runs on the server. It refuses with a message outside "corridor" and returns silently once
	 * the Disturbed ("disturbed") is permakilled.
	 */
	public static void startEvent(class_3222 player) {
		class_3218 world = player.method_51469();

		if (!world.method_27983().method_29177().method_12832().equals("corridor")) {
			player.method_7353(class_2561.method_43470("You must be in the corridor to trigger this event."), false);
			return;
		}

		PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
		PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

		if (data.permakilledEntities.contains("disturbed")) return;

		int px = player.method_31477();
		int pz = player.method_31479();

		// Break the matching blocks along the corridor at y = 30
		for (int x = -50; x <= 50; x++) {
			for (int z = -200; z <= 200; z++) {
				class_2338 targetPos = new class_2338(px + x, 30, pz + z);
				if (world.method_8320(targetPos).method_27852(class_2246.field_10336)) {
					world.method_22352(targetPos, false);
				}
			}
		}

		player.method_7353(class_2561.method_43470("ESCAPE."), true);
		ServerPlayNetworking.send(player, ModNetworkMessages.CORRIDOR_CHASE_START, PacketByteBufs.empty());

		// Spawns only if no DisturbedChaseEntity lies within the player's box expanded by 100, so
		// retriggering does not stack chasers. The message and packet above are still sent each
		// time.
		if (world.method_8390(DisturbedChaseEntity.class, player.method_5829().method_1014(100), e -> true).isEmpty()) {
			DisturbedChaseEntity chaser = ModEntities.DISTURBED_CHASE.method_5883(world);
			if (chaser != null) {
				// Spawn 40 blocks behind the player along Z, based on the facing direction
				double spawnZ = player.method_23321() - (java.lang.Math.signum(player.method_5720().field_1350) * 40.0);
				// signum returns 0 when the facing has no Z component, which would put the chaser
				// on the player. In that case it goes 40 toward negative Z. A player at z 100
				// facing +Z gets a chaser at z 60.
				if (spawnZ == player.method_23321()) spawnZ -= 40.0;

				// Centered X coordinate spawn
				chaser.method_5808(0.5D, 30.0D, spawnZ, 0.0F, 0.0F);
				world.method_8649(chaser);
			}
		}
	}
}
