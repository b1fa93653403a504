/*
 * Acts as the common Fabric entrypoint, run once at startup on both client and dedicated server.
 * It first registers a join callback: when the joining player's current world key equals
 * LIMBO_DIM_KEY, the player is passed to method_14251 with server.method_30002() and the
 * coordinates of that world's method_43126() position. It then logs one line and calls the static
 * registration methods of the item, block, entity, block entity, event manager, feature, sound,
 * network, particle and command classes in a fixed order. Four generator CODECs are registered
 * directly in this method under MOD_ID identifiers.
 */
package com.melnerex.untitled;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.block.entity.ModBlockEntities;
import com.melnerex.untitled.command.ModCommands;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.event.ArchiveDimensionManager;
import com.melnerex.untitled.event.ArchiveLowerBanishedManager;
import com.melnerex.untitled.event.ArchiveLowerDimensionManager;
import com.melnerex.untitled.event.BedSleepManager;
import com.melnerex.untitled.event.BufferDimensionManager;
import com.melnerex.untitled.event.ChamberDimensionManager;
import com.melnerex.untitled.event.ChunkDimensionManager;
import com.melnerex.untitled.event.CorridorDimensionManager;
import com.melnerex.untitled.event.CulminationAwakeningManager;
import com.melnerex.untitled.event.DenseDimensionManager;
import com.melnerex.untitled.event.DepthsDimensionManager;
import com.melnerex.untitled.event.EntrancesDimensionManager;
import com.melnerex.untitled.event.ExiledJumpscareManager;
import com.melnerex.untitled.event.FallImmunityManager;
import com.melnerex.untitled.event.ForgottenAttackManager;
import com.melnerex.untitled.event.GlitchWarpManager;
import com.melnerex.untitled.event.GraveyardDimensionManager;
import com.melnerex.untitled.event.InstructionDimensionManager;
import com.melnerex.untitled.event.LimboDimensionManager;
import com.melnerex.untitled.event.LostSpawnManager;
import com.melnerex.untitled.event.MossDimensionManager;
import com.melnerex.untitled.event.NearbyMiningManager;
import com.melnerex.untitled.event.PlayerProgressionManager;
import com.melnerex.untitled.event.ReachDimensionManager;
import com.melnerex.untitled.event.RemnantActivationManager;
import com.melnerex.untitled.event.ServerFakeDisconnectManager;
import com.melnerex.untitled.event.StripelandsDimensionManager;
import com.melnerex.untitled.event.TestworldManager;
import com.melnerex.untitled.event.TorchReplaceManager;
import com.melnerex.untitled.event.TowerSpawnManager;
import com.melnerex.untitled.event.WoodroomDimensionManager;
import com.melnerex.untitled.event.WorldJoinMessageManager;
import com.melnerex.untitled.item.ModItemGroups;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.particle.ModParticles;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.world.ModFeatures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric builds one instance through its entrypoint and calls onInitialize on it; the fields are
 * static, so they can be read without that instance.
 */
public class UntitledMod implements ModInitializer {
	/**
	 * Serves as the namespace of the limbo key and the four generator identifiers and as the
	 * logger name, so changing it renames all of them at once.
	 */
	public static final String MOD_ID = "untitled";
	/**
	 * Built once at class load from field_41223 and the identifier untitled:limbo; the join check
	 * compares against it with equals, so it must match the key the limbo world is registered
	 * under or that check never matches.
	 */
	public static final class_5321<class_1937> LIMBO_DIM_KEY = class_5321.method_29179(
			class_7924.field_41223,
			new class_2960(MOD_ID, "limbo"));

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Mod Option
	public static boolean debugDisableClipSafety = false;

	@Override
	public void onInitialize() {
		// The lambda is only stored here; Fabric invokes it on each later player join, one call
		// per joining player.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();

			// If the player joins in Limbo, teleport them to the overworld spawn.
			if (player.method_51469().method_27983().equals(LIMBO_DIM_KEY)) {
				// The destination is always server.method_30002(), whatever world the player was
				// in, with coordinates taken from that world's method_43126() position.
				class_3218 targetWorld = server.method_30002();
				net.minecraft.class_2338 spawnPos = targetWorld.method_43126();

				// method_36454 and method_36455 are read from the player and passed back, and the
				// integer coordinates from method_10263, method_10264 and method_10260 are passed
				// with no offset added.
				player.method_14251(
						targetWorld,
						spawnPos.method_10263(),
						spawnPos.method_10264(),
						spawnPos.method_10260(),
						player.method_36454(),
						player.method_36455());
			}
		});

		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.

		LOGGER.info("Untitled.log core initialized - hello from sample-dev!");

		// Items come before blocks, and ModItemGroups runs only after both ModItems and ModBlocks
		// have returned.
		ModItems.registerModItems();
		ModBlocks.registerModBlocks();

		ModItemGroups.registerItemGroups();

		ModEntities.registerModEntities();

		// Register block entities
		ModBlockEntities.register();

		// Initialize event managers
		ReachDimensionManager.register();
		// The managers are registered in the order written; where two hook the same Fabric event,
		// the one registered earlier here is called first.
		NearbyMiningManager.register();
		ChunkDimensionManager.register();
		ArchiveDimensionManager.register();
		InstructionDimensionManager.register();
		ArchiveLowerDimensionManager.register();
		MossDimensionManager.register();
		BufferDimensionManager.register();
		WorldJoinMessageManager.register();
		TowerSpawnManager.register();
		ServerFakeDisconnectManager.register();
		StripelandsDimensionManager.register();
		GlitchWarpManager.register();
		ArchiveLowerBanishedManager.register();
		ForgottenAttackManager.register();
		DenseDimensionManager.register();
		EntrancesDimensionManager.register();
		ExiledJumpscareManager.register();
		ChamberDimensionManager.register();
		GraveyardDimensionManager.register();
		CorridorDimensionManager.register();
		DepthsDimensionManager.register();
		RemnantActivationManager.register();
		PlayerProgressionManager.register();
		CulminationAwakeningManager.register();
		WoodroomDimensionManager.register();
		LimboDimensionManager.register();
		FallImmunityManager.register();
		LostSpawnManager.register();
		BedSleepManager.register();
		TorchReplaceManager.register();
		TestworldManager.register();

		// Register features
		ModFeatures.registerFeatures();

		// Register custom worldgen chunk generators
		class_2378.method_10230(class_7923.field_41157,
				new class_2960(MOD_ID, "corridor"),
				com.melnerex.untitled.world.CorridorGenerator.CODEC);
		// Each call adds one entry to class_7923.field_41157, keyed by an identifier in the MOD_ID
		// namespace with a generator class's CODEC as the value; the four paths used are distinct.
		class_2378.method_10230(class_7923.field_41157,
				new class_2960(MOD_ID, "chamber"),
				com.melnerex.untitled.world.ChamberGenerator.CODEC);
		class_2378.method_10230(class_7923.field_41157,
				new class_2960(MOD_ID, "graveyard"),
				com.melnerex.untitled.world.GraveyardGenerator.CODEC);
		class_2378.method_10230(class_7923.field_41157,
				new class_2960(MOD_ID, "entrances"),
				com.melnerex.untitled.world.EntrancesGenerator.CODEC);

		ModSounds.registerSounds();

		// Only client-to-server receivers are set up in this entrypoint, which also runs on
		// dedicated servers; the server-to-client side is registered by UntitledModClient.
		ModNetworkMessages.registerC2SPackets();

		ModParticles.registerParticles();

		ModCommands.registerCommands();

	}
}
