/*
 * Builds the /untitledlog operator command tree through Fabric's command registration callback,
 * giving debug hooks into the mod's progression state, client effects and event managers.
 * registerCommands adds a callback that passes one dispatcher to both register methods. Each of
 * them registers the literal "untitledlog", and Brigadier merges literal nodes that share a name,
 * so the event subcommands and the dimension subcommand end up under one root. Most branches do
 * one of three things: toggle a field on a saved state and persist it, send an empty packet to the
 * running player's client, or hand the player to a manager's start or teleport method.
 * triggerEvent maps an event name to one such action, and spawnWguTreeStalk builds a small tree
 * behind the player with an entity beside it.
 */
package com.melnerex.untitled.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.entity.ExiledAttackEntity;
import com.melnerex.untitled.entity.ForgottenChaseEntity;
import com.melnerex.untitled.entity.InfdevEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.entity.WorldGenUtilEntity;
import com.melnerex.untitled.event.ArchiveDimensionManager;
import com.melnerex.untitled.event.ArchiveLowerDimensionManager;
import com.melnerex.untitled.event.AttackErrorManager;
import com.melnerex.untitled.event.BridgeEncounterManager;
import com.melnerex.untitled.event.BufferDimensionManager;
import com.melnerex.untitled.event.ChamberDimensionManager;
import com.melnerex.untitled.event.ChunkDimensionManager;
import com.melnerex.untitled.event.CorridorChaseManager;
import com.melnerex.untitled.event.CorridorDimensionManager;
import com.melnerex.untitled.event.CreepSoundManager;
import com.melnerex.untitled.event.CulminationAwakeningManager;
import com.melnerex.untitled.event.DenseDimensionManager;
import com.melnerex.untitled.event.DepthsDimensionManager;
import com.melnerex.untitled.event.DimensionVisitState;
import com.melnerex.untitled.event.DraftSpawnManager;
import com.melnerex.untitled.event.EntrancesDimensionManager;
import com.melnerex.untitled.event.ExiledAttackManager;
import com.melnerex.untitled.event.ExiledJumpscareManager;
import com.melnerex.untitled.event.ExiledStalkManager;
import com.melnerex.untitled.event.ForgottenAttackManager;
import com.melnerex.untitled.event.GlitchWarpManager;
import com.melnerex.untitled.event.GraveyardDimensionManager;
import com.melnerex.untitled.event.InstructionDimensionManager;
import com.melnerex.untitled.event.LimboDimensionManager;
import com.melnerex.untitled.event.LostSpawnManager;
import com.melnerex.untitled.event.MemoryHeapSpawnManager;
import com.melnerex.untitled.event.MossDimensionManager;
import com.melnerex.untitled.event.NearbyMiningManager;
import com.melnerex.untitled.event.PlayerProgressionState;
import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.event.RemnantSavedData;
import com.melnerex.untitled.event.ServerFakeDisconnectManager;
import com.melnerex.untitled.event.StripelandsDimensionManager;
import com.melnerex.untitled.event.ReachDimensionManager;
import com.melnerex.untitled.event.StructureSpawnManager;
import com.melnerex.untitled.event.TestworldManager;
import com.melnerex.untitled.event.TorchReplaceManager;
import com.melnerex.untitled.event.TowerSpawnManager;
import com.melnerex.untitled.event.WoodroomDimensionManager;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Holds only static methods and no state of its own. The global flags it changes live on
 * ScreenshotModeManager and UntitledMod as static fields, so they apply to the whole server
 * process rather than to one player.
 */
public class ModCommands {

    /**
     * Call this once during mod setup. The lambda then runs whenever the registration event fires,
     * and it ignores the registry access and environment arguments.
     */
    public static void registerCommands() {
        // The event subcommands are registered before the dimension one, but lookup does not
        // depend on this order, because both attach to the same merged root node.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // --- /untitledlog ---
            registerEventCommand(dispatcher);

            // --- /untitledlog dimension <name> (teleport) ---
            registerDimensionCommand(dispatcher);
        });
    }

    /**
     * Subcommands that need a player take it from the command source. When a non-player source
     * such as the console runs them, they either skip their work or return 0. Subcommands that
     * touch only saved or static state work from any source.
     */
    private static void registerEventCommand(CommandDispatcher<class_2168> dispatcher) {
        // Operators only (level 2, as the game's own cheat commands): the tree changes saved state and the world.
        dispatcher.register(class_2170.method_9247("untitledlog").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("resetRemnantActivation")
                        .executes(context -> {
                            // Empties the server-wide set of activated dimensions, then calls
                            // method_80. This file calls method_80 after every edit to a saved
                            // state, so keep that call after any new mutation added here.
                            RemnantSavedData state = RemnantSavedData.getServerState(context.getSource().method_9211());
                            state.activatedDimensions.clear();
                            state.method_80();
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Remnant activation has been reset"), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("disableProgression")
                        .executes(context -> {
                            PlayerProgressionState state = PlayerProgressionState.getServerState(context.getSource().method_9211());
                            // Despite its name, this subcommand is a toggle. The first run turns
                            // progressionEnabled off if it was on, and a second run turns it back
                            // on; the message reports the new value.
                            state.progressionEnabled = !state.progressionEnabled;
                            state.method_80();

                            // The value is copied into a local after saving, so the lazily built
                            // feedback message reports exactly the value just persisted. The other
                            // toggles follow the same pattern.
                            boolean status = state.progressionEnabled;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Progression/event engine: " + (status ? "ENABLED" : "DISABLED")), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("showEventDebug")
                        .executes(context -> {
                            // Uses the same toggle-and-save steps as disableProgression, applied
                            // to showEventDebug; the info subcommand reads this flag back.
                            PlayerProgressionState state = PlayerProgressionState.getServerState(context.getSource().method_9211());
                            state.showEventDebug = !state.showEventDebug;
                            state.method_80();

                            boolean status = state.showEventDebug;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Event debug overlay: " + (status ? "ENABLED" : "DISABLED")), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugGenocideSequence")
                        .executes(context -> {
                            // Acts on the player who runs the command. From the console this
                            // branch skips all work, sends no message and still returns 1.
                            class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                PlayerProgressionState state = PlayerProgressionState.getServerState(context.getSource().method_9211());
                                PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

                                // Marks the sequence as triggered, sets a 1320-tick countdown (20
                                // ticks per second times 66) and clears genocideMessageSent; the
                                // skip-music variant sets that flag to true instead.
                                data.genocideTriggered = true;
                                data.genocideTimer = 20 * 66; // 66 seconds
                                data.genocideMessageSent = false;
                                // After saving, the player gets the blindness effect for 20 * 67 =
                                // 1340 ticks, one second longer than the countdown. The client is
                                // then told to activate the sequence, and the sound plays at the
                                // player's block position.
                                state.method_80();

                                // Force blindness
                                player.method_6092(new class_1293(class_1294.field_5919, 20 * 67, 1, false, false, false));

                                // Send network packet
                                ServerPlayNetworking.send(player, ModNetworkMessages.GENOCIDE_ACTIVATE, PacketByteBufs.empty());

                                // Play the sound at the player
                                player.method_37908().method_8396(null, player.method_24515(), ModSounds.NOTHING_LEFT, class_3419.field_15250, 1.0f, 1.0f);

                                context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Genocide sequence started."), false);
                            }
                            return 1;
                        }))
                .then(class_2170.method_9247("debugGenocideSequenceSkipMusic")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                PlayerProgressionState state = PlayerProgressionState.getServerState(context.getSource().method_9211());
                                PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

                                data.genocideTriggered = true;
                                // Unlike the full sequence, this branch leaves a single tick on
                                // the countdown and marks the message as already sent. It applies
                                // no blindness and plays no sound; only the activation packet goes
                                // out.
                                data.genocideTimer = 1;
                                data.genocideMessageSent = true;
                                state.method_80();

                                // Send network packet
                                ServerPlayNetworking.send(player, ModNetworkMessages.GENOCIDE_ACTIVATE, PacketByteBufs.empty());

                                context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Genocide sequence skipped music."), false);
                            }
                            return 1;
                        }))
                .then(class_2170.method_9247("showPhaseDebug")
                        .executes(context -> {
                            // Same toggle-and-save pattern again, here for showPhaseDebug, which
                            // info also prints.
                            PlayerProgressionState state = PlayerProgressionState.getServerState(context.getSource().method_9211());
                            state.showPhaseDebug = !state.showPhaseDebug;
                            state.method_80();

                            boolean status = state.showPhaseDebug;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Phase Broadcast Debug: " + (status ? "ENABLED" : "DISABLED")), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("info")
                        .executes(context -> {
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();
                            // Returns 0 with no message for a non-player source, since every line
                            // below reads that player's data.
                            if (player == null) return 0;

                            PlayerProgressionState state = PlayerProgressionState.getServerState(source.method_9211());
                            PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

                            // Each line goes out as a separate message. The three flags come from
                            // the shared state; phase, counters and history come from this
                            // player's entry.
                            source.method_45068(class_2561.method_43470("--- Debug Info ---"));
                            source.method_45068(class_2561.method_43470("Progression Engine State: " + state.progressionEnabled));
                            source.method_45068(class_2561.method_43470("Event Debug: " + state.showEventDebug));
                            source.method_45068(class_2561.method_43470("Phase Debug: " + state.showPhaseDebug));
                            source.method_45068(class_2561.method_43470("Active Phase: Phase " + data.phase));
                            // Visit totals come from a separate saved state, DimensionVisitState,
                            // fetched through the player's own server.
                            source.method_45068(class_2561.method_43470("Total Dimension Visits: " + DimensionVisitState.getServerState(player.method_5682()).getTotalVisits(player)));
                            // Tick counters are divided by 20 with integer division, so values
                            // round down: 119 ticks shows as 5 seconds.
                            source.method_45068(class_2561.method_43470("Seconds in Phase: " + (data.ticksInPhase / 20)));
                            source.method_45068(class_2561.method_43470("Seconds since last event: " + (data.ticksSinceLastEvent / 20)));
                            // The history is printed using the collection's own toString format.
                            source.method_45068(class_2561.method_43470("Recent History: " + data.recentEvents.toString()));
                            return 1;
                        }))
                .then(class_2170.method_9247("debugRandomTeleportPool")
                        .executes(context -> {
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();
                            if (player == null) return 0;
                            // Reports whatever string RandomDimensionTeleporter.teleport returns
                            // when called with true as its second argument.
                            String picked = RandomDimensionTeleporter.teleport(player, true);
                            source.method_9226(() -> class_2561.method_43470("[untitled.log] Teleport pool get result: " + picked), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugRemoveExiledAttackEffect")
                        .executes(context -> {
                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();
                            if (player == null) return 0;
                            // Cleans up in three steps. It tells the client to stop the glitch
                            // effect, runs stopsound with this player's name through the server's
                            // command manager, then removes each ExiledAttackEntity that the
                            // search below finds.
                            ServerPlayNetworking.send(player, ModNetworkMessages.EXILED_GLITCH_STOP, PacketByteBufs.empty());
                            // The command source is built from the server's own source rather than
                            // the caller's, and the player's name is inserted as plain text after
                            // "stopsound ".
                            player.method_5682().method_3734().method_44252(player.method_5682().method_3739().method_9217(), "stopsound " + player.method_5477().getString());
                            source.method_9226(() -> class_2561.method_43470("[untitled.log] forcefully removed the visual effect"), false);
                            // Only entities inside the box computed from the player's bounding box
                            // with 256 are removed, and the predicate accepts every match.
                            for (ExiledAttackEntity e : player.method_37908().method_8390(com.melnerex.untitled.entity.ExiledAttackEntity.class, player.method_5829().method_1014(256), a->true)) {
                                e.method_31472();
                            }
                            return 1;
                        }))
                .then(class_2170.method_9247("debugScreenshotMode")
                        .executes(context -> {
                            // These flags are static, so enabling them here affects every player
                            // in the process until debugStopScreenshotMode clears them.
                            ScreenshotModeManager.isScreenshotMode = true;
                            ScreenshotModeManager.isStareMode = false;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Debug/screenshot mode is enabled, all entities will be frozen and wont do anything."), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugScreenshotModeStare")
                        .executes(context -> {
                            // Stare mode is switched on together with screenshot mode; no code in
                            // this file sets isStareMode to true while leaving isScreenshotMode
                            // false.
                            ScreenshotModeManager.isScreenshotMode = true;
                            ScreenshotModeManager.isStareMode = true;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Debug/screenshot stare mode is enabled, all entities are gonna look directly into your eyes and soul now"), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugStopScreenshotMode")
                        .executes(context -> {
                            // Clears both flags, so this also ends stare mode.
                            ScreenshotModeManager.isScreenshotMode = false;
                            ScreenshotModeManager.isStareMode = false;
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Debug/screenshot mode is off, everything back to normal."), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugChkdskSequenceTest")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                // Sends only to the caller's client. From the console the packet
                                // is skipped, but the feedback line below is still sent.
                                ServerPlayNetworking.send(player, ModNetworkMessages.TRIGGER_CHKDSK, PacketByteBufs.empty());
                            }
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] triggered cmd sequence."), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("debugResetDisclaimerAccept")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                // Only the client acts on this packet; nothing on the server side
                                // is changed here.
                                ServerPlayNetworking.send(player, ModNetworkMessages.RESET_DISCLAIMER, PacketByteBufs.empty());
                            }
                            context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Disclaimer config reset natively sent to client."), false);
                            return 1;
                        }))
                // Manual win sequence trigger
                .then(class_2170.method_9247("debugTriggerWinSequence")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                // Passes null as the second argument of triggerWinSequence; how
                                // that argument is used is decided inside LimboDimensionManager.
                                LimboDimensionManager.triggerWinSequence(player, null);
                                context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Boss Win Sequence manually triggered."), false);
                            }
                            return 1;
                        }))
                .then(class_2170.method_9247("debugDisableClipSafety")
                .executes(context -> {
                    // Another process-wide toggle, this time on a static field of UntitledMod. The
                    // message is worded inversely: it reports DISABLED when the flag is true,
                    // because the flag names the safety being switched off.
                    UntitledMod.debugDisableClipSafety = !UntitledMod.debugDisableClipSafety;
                    boolean status = UntitledMod.debugDisableClipSafety;
                    context.getSource().method_9226(() -> class_2561.method_43470("[untitled.log] Wall Clip Safety: " + (status ? "DISABLED" : "ENABLED")), false);
                    return 1;
                }))
                .then(class_2170.method_9247("event")
                        .then(class_2170.method_9244("event_name", StringArgumentType.string())
                                .suggests((context, builder) -> class_2172.method_9253(new String[]{
                                        "torch_replace", "fog", "stop_fog", "fog_danger", "attack_error", "fake_disconnect", "glitch_warp", "forgotten_attack", "forgotten_chase", "bridge_encounter", "exiled_stalk", "exiled_attack", "exiled_jumpscare", "chamber_tp", "archives_figure", "general_structure_spawn", "remnant_structure_spawn", "draft_spawn", "creep_sound", "infdev", "fake_wet_hands", "connection", "corridor_chase", "chat_message", "culmination_awakening", "debugFixExiledStuck", "lost_spawn", "lost_door_entrance", "memoryHeapSpawn"
                                }, builder))
                                .executes(context -> {
                                    // The suggestion list only feeds tab completion. The string
                                    // argument accepts any word or quoted text, and triggerEvent
                                    // also handles names missing from the list: nearby_mining,
                                    // wgu_tree_stalk, walk_behind and tower_spawn.
                                    String eventName = StringArgumentType.getString(context, "event_name");
                                    class_2168 source = context.getSource();
                                    // A non-player source gets an error message instead of an
                                    // event, and the command still returns 1.
                                    if (source.method_44023() != null) {
                                        triggerEvent(eventName, source.method_44023());
                                    } else {
                                        source.method_9213(class_2561.method_43470("Command must be run by a player."));
                                    }
                                    return 1;
                                }))));
    }

    private static void registerDimensionCommand(CommandDispatcher<class_2168> dispatcher) {
        // Registers "untitledlog" a second time with the same permission check. Brigadier merges
        // it with the node from registerEventCommand, so "dimension" sits beside the event
        // subcommands.
        dispatcher.register(class_2170.method_9247("untitledlog").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("dimension")
                        .then(class_2170.method_9244("dim_name", StringArgumentType.string())
                                .suggests((context, builder) -> class_2172.method_9253(new String[]{
                                        "chunk", "archive", "archive_lower", "moss", "buffer", "stripelands", "depths", "dense", "corridor", "chamber", "graveyard", "woodroom", "instruction", "entrances", "reach", "test"
                                }, builder))
                                .executes(context -> {
                                    String dimName = StringArgumentType.getString(context, "dim_name");
                                    class_2168 source = context.getSource();

                                    // Unlike the event branch, this one returns 0 when no player
                                    // is running the command.
                                    if (source.method_44023() == null) {
                                        source.method_9213(class_2561.method_43470("Command must be run by a player."));
                                        return 0;
                                    }

                                    // Names are compared case-insensitively, so "Chunk" and
                                    // "chunk" both match. Each name maps to one manager's teleport
                                    // method with the running player, which was already checked
                                    // for null above.
                                    if ("chunk".equalsIgnoreCase(dimName)) {
                                        ChunkDimensionManager.teleportToChunk(source.method_44023());
                                    } else if ("archive".equalsIgnoreCase(dimName)) {
                                        ArchiveDimensionManager.teleportToArchive(source.method_44023());
                                    } else if ("archive_lower".equalsIgnoreCase(dimName)) {
                                        ArchiveLowerDimensionManager.teleportToArchiveLower(source.method_44023());
                                    } else if ("moss".equalsIgnoreCase(dimName)) {
                                        MossDimensionManager.teleportToMoss(source.method_44023());
                                    } else if ("buffer".equalsIgnoreCase(dimName)) {
                                        BufferDimensionManager.teleportToBuffer(source.method_44023());
                                    } else if ("stripelands".equalsIgnoreCase(dimName)) {
                                        StripelandsDimensionManager.teleportToStripelands(source.method_44023());
                                    } else if ("depths".equalsIgnoreCase(dimName)) {
                                        DepthsDimensionManager.teleportToDepths(source.method_44023());
                                    } else if ("dense".equalsIgnoreCase(dimName)) {
                                        DenseDimensionManager.teleportToDense(source.method_44023());
                                    } else if ("corridor".equalsIgnoreCase(dimName)) {
                                        CorridorDimensionManager.teleportToCorridor(source.method_44023());
                                    } else if ("chamber".equalsIgnoreCase(dimName)) {
                                        ChamberDimensionManager.teleportToChamber(source.method_44023());
                                    } else if ("graveyard".equalsIgnoreCase(dimName)) {
                                        GraveyardDimensionManager.teleportToGraveyard(source.method_44023());
                                    } else if ("woodroom".equalsIgnoreCase(dimName)) {
                                        WoodroomDimensionManager.teleportToWoodroom(source.method_44023());
                                    } else if ("instruction".equalsIgnoreCase(dimName)) {
                                        InstructionDimensionManager.teleportToInstruction(source.method_44023());
                                    } else if ("entrances".equalsIgnoreCase(dimName)) {
                                        EntrancesDimensionManager.teleportToEntrances(source.method_44023());
                                    } else if ("reach".equalsIgnoreCase(dimName)) {
                                        ReachDimensionManager.teleportToReach(source.method_44023());
                                    } else if ("test".equalsIgnoreCase(dimName)) {
                                        // "test" is the only name that calls startEvent rather
                                        // than a teleport method.
                                        TestworldManager.startEvent(source.method_44023());
                                    } else {
                                        // An unknown name gets an error message, yet the method
                                        // still returns 1, the same result as a successful
                                        // teleport.
                                        source.method_9213(class_2561.method_43470("Unknown dimension: " + dimName));
                                    }
                                    return 1;
                                }))));
    }

    /**
     * Branches are tested in order with equalsIgnoreCase, and the first match runs, so each name
     * reaches one action. Because the comparison ignores case, memoryHeapSpawn and
     * debugFixExiledStuck also match when typed in lower case. An unmatched name produces a chat
     * line to the player rather than a command failure.
     */
    private static void triggerEvent(String eventName, class_3222 player) {
        if ("torch_replace".equalsIgnoreCase(eventName)) {
            TorchReplaceManager.startEvent(player);

        } else if ("nearby_mining".equalsIgnoreCase(eventName)) {
            NearbyMiningManager.startEvent(player);

        } else if ("fog".equalsIgnoreCase(eventName)) {
            // Fog start sends its packet and plays KEY_AUDIO at the player's block position.
            // fog_danger repeats this with its own packet, while stop_fog sends only a packet and
            // plays no sound.
            ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_START, PacketByteBufs.empty());
            player.method_37908().method_8396(null, player.method_24515(), ModSounds.KEY_AUDIO, class_3419.field_15256, 1.0f, 1.0f);

        } else if ("stop_fog".equalsIgnoreCase(eventName)) {
            ServerPlayNetworking.send(player, ModNetworkMessages.FOG_EVENT_STOP, PacketByteBufs.empty());

        } else if ("fog_danger".equalsIgnoreCase(eventName)) {
            ServerPlayNetworking.send(player, ModNetworkMessages.FOG_DANGER_START, PacketByteBufs.empty());
            player.method_37908().method_8396(null, player.method_24515(), ModSounds.KEY_AUDIO, class_3419.field_15256, 1.0f, 1.0f);

        } else if ("wgu_tree_stalk".equalsIgnoreCase(eventName)) {
            spawnWguTreeStalk(player);

        } else if ("walk_behind".equalsIgnoreCase(eventName)) {
            // The client is told to start the effect, and the player gets a status effect lasting
            // 60 ticks, which is three seconds.
            ServerPlayNetworking.send(player, ModNetworkMessages.WALK_BEHIND_START, PacketByteBufs.empty());
            player.method_6092(new class_1293(class_1294.field_5909, 60, 4, false, false, false));

        } else if ("tower_spawn".equalsIgnoreCase(eventName)) {
            TowerSpawnManager.startEvent(player);

        } else if ("attack_error".equalsIgnoreCase(eventName)) {
            AttackErrorManager.startEvent(player);

        } else if ("fake_disconnect".equalsIgnoreCase(eventName)) {
            // Starts the event on both sides: the client by packet, and
            // ServerFakeDisconnectManager by the player's id from method_5667. It then applies a
            // status effect for 1680 ticks, which is 84 seconds.
            ServerPlayNetworking.send(player, ModNetworkMessages.FAKE_DISCONNECT_START, PacketByteBufs.empty());
            ServerFakeDisconnectManager.startEvent(player.method_5667());
            player.method_6092(new class_1293(class_1294.field_5909, 1680, 1, false, false, false));

        } else if ("glitch_warp".equalsIgnoreCase(eventName)) {
            GlitchWarpManager.startEvent(player);

        } else if ("forgotten_attack".equalsIgnoreCase(eventName)) {
            ForgottenAttackManager.startAttack(player);

        } else if ("forgotten_chase".equalsIgnoreCase(eventName)) {
            // If entity creation returns null, nothing is spawned and no sound plays.
            ForgottenChaseEntity chase = ModEntities.FORGOTTEN_CHASE.method_5883(player.method_37908());
            if (chase != null) {
                // The spawn point lies 20 blocks back along the full look direction, but its Y is
                // replaced by the player's own Y. For example, a player at (100, 64, 0) looking
                // level along +X gives (80, 64, 0). Looking steeply up or down shortens the
                // horizontal distance, because part of the 20 blocks falls on the discarded
                // vertical axis.
                class_243 spawnPos = player.method_19538().method_1019(player.method_5828(1.0F).method_1029().method_1021(-20.0D));
                chase.method_5808(spawnPos.field_1352, player.method_23318(), spawnPos.field_1350, 0.0F, 0.0F);
                player.method_37908().method_8649(chase);
                // Spawn and sound happen only after the entity exists; the sound is played at
                // volume 3.0 at the player's position, not at the entity's.
                player.method_37908().method_8396(null, player.method_24515(), ModSounds.FORGOTTEN_CHASE_SPAWN, class_3419.field_15251, 3.0f, 1.0f);
            }

        } else if ("bridge_encounter".equalsIgnoreCase(eventName)) {
            BridgeEncounterManager.startEvent(player);

        } else if ("exiled_stalk".equalsIgnoreCase(eventName)) {
            ExiledStalkManager.startEvent(player);

        } else if ("exiled_attack".equalsIgnoreCase(eventName)) {
            ExiledAttackManager.startEvent(player);

        } else if ("infdev".equalsIgnoreCase(eventName)) {
            InfdevEntity infdev = ModEntities.INFDEV.method_5883(player.method_37908());
            if (infdev != null) {
                // Spawns 5 blocks ahead along the look direction at the player's Y. Its yaw is the
                // player's yaw plus 180 degrees, so the entity faces back toward the player.
                class_243 spawnPos = player.method_19538().method_1019(player.method_5828(1.0F).method_1029().method_1021(5.0D));
                infdev.method_5808(spawnPos.field_1352, player.method_23318(), spawnPos.field_1350, player.method_36454() + 180.0F, 0.0F);
                player.method_37908().method_8649(infdev);
                player.method_37908().method_8396(null, player.method_24515(), ModSounds.INFDEV_GLITCH, class_3419.field_15251, 5.0f, 1.0f);
            }

        } else if ("fake_wet_hands".equalsIgnoreCase(eventName)) {
            player.method_37908().method_8396(null, player.method_24515(), ModSounds.FAKE_WET_HANDS, class_3419.field_15256, 1.0f, 1.0f);

        } else if ("connection".equalsIgnoreCase(eventName)) {
            ServerPlayNetworking.send(player, ModNetworkMessages.CONNECTION_EVENT, PacketByteBufs.empty());
            player.method_6092(new class_1293(class_1294.field_5919, 280, 0, false, false, false));

        } else if ("corridor_chase".equalsIgnoreCase(eventName)) {
            CorridorChaseManager.startEvent(player);

        } else if ("exiled_jumpscare".equalsIgnoreCase(eventName)) {
            ExiledJumpscareManager.startEvent(player);

        } else if ("chamber_tp".equalsIgnoreCase(eventName)) {
            ChamberDimensionManager.teleportToChamber(player);

        } else if ("archives_figure".equalsIgnoreCase(eventName)) {
            ArchiveDimensionManager.spawnArchivesFigure(player);

        } else if ("general_structure_spawn".equalsIgnoreCase(eventName)) {
            StructureSpawnManager.spawnGeneralStructure(player);

        } else if ("remnant_structure_spawn".equalsIgnoreCase(eventName)) {
            StructureSpawnManager.spawnRemnantStructure(player);

        } else if ("draft_spawn".equalsIgnoreCase(eventName)) {
            DraftSpawnManager.startEvent(player);

        } else if ("creep_sound".equalsIgnoreCase(eventName)) {
            CreepSoundManager.startEvent(player);

        } else if ("chat_message".equalsIgnoreCase(eventName)) {
            // Holds four fixed strings. Each is wrapped in escaped double quotes so it is a JSON
            // string literal, the text form tellraw accepts.
            String[] msgs = {
                    "\"\u0287\u0250\u0265\u0287 op no\u028e p\u1d09p \u028e\u0265\u028d\"",
                    "\"puno\u0279\u0250 u\u0279n\u0287\"",
                    "\"sn \u01dd\u01dd\u0279\u025f\"",
                    "\"\u01dd\u026f dl\u01dd\u0265\""
            };
            // The index comes from the world's random source, bounded by msgs.length, which gives
            // 0 to 3 here; adding strings to the array widens the range without other changes.
            String chosen = msgs[player.method_37908().field_9229.method_43048(msgs.length)];

            // Runs tellraw @a from the server's command source, so every online player sees the
            // line, not only the one who triggered the event.
            player.method_5682().method_3734().method_44252(
                    player.method_5682().method_3739(),
                    "tellraw @a " + chosen
            );

        } else if ("culmination_awakening".equalsIgnoreCase(eventName)) {
            CulminationAwakeningManager.startEvent(player);

        } else if ("lost_spawn".equalsIgnoreCase(eventName)) {
            LostSpawnManager.startLostSpawn(player);
        }
        else if ("lost_door_entrance".equalsIgnoreCase(eventName)) {
            LostSpawnManager.startLostDoorEntrance(player);
        }
        else if ("memoryHeapSpawn".equalsIgnoreCase(eventName)) {
            MemoryHeapSpawnManager.startEvent(player);
        }

        else if ("debugFixExiledStuck".equalsIgnoreCase(eventName)) {
            // Forces only ExiledJumpscareManager to stop, then confirms this to the player; the
            // stalk and attack managers are not touched.
            ExiledJumpscareManager.forceStopEvent(player);
            player.method_7353(class_2561.method_43470("[untitled.log] fixed event loop"), false);
        }

        else {
            // The unknown-name message goes to the player's chat, since triggerEvent has no access
            // to the command source.
            player.method_7353(class_2561.method_43470("Unknown event: " + eventName), false);
        }
    }

    /**
     * Builds a tree about 10 blocks behind the player on the surface, then places a
     * WorldGenUtilEntity just beside the trunk, offset sideways and slightly past it.
     */
    private static void spawnWguTreeStalk(class_3222 player) {
        class_1937 world = player.method_37908();
        class_243 lookVec = player.method_5828(1.0F);
        // Dropping the Y part before normalizing makes the distance independent of pitch. For
        // example, a look vector of (0.6, -0.8, 0) becomes (1, 0, 0), and the target lands 10
        // blocks away along -X.
        class_243 horizontalLookVec = new class_243(lookVec.field_1352, 0.0D, lookVec.field_1350).method_1029();
        class_243 inverseLookVec = horizontalLookVec.method_1021(-10.0D);
        class_2338 targetPos = class_2338.method_49638(player.method_19538().method_1019(inverseLookVec));
        // The target column is raised or lowered to the height given by the field_13203 heightmap,
        // so the tree is built at that surface level.
        class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13203, targetPos);

        // Spawns a Tree
        if (world instanceof class_3218 sw) {
            // trunkHeight is either 5 or 6.
            int trunkHeight = 5 + sw.field_9229.method_43048(2);
            // Leaf layers run from trunkHeight - 3 to trunkHeight + 1. With a height of 5, layers
            // 2, 3 and 4 use radius 2 (5x5), and layers 5 and 6 use radius 1 (3x3).
            for(int y = trunkHeight - 3; y <= trunkHeight + 1; ++y) {
                int radius = (y < trunkHeight ? 2 : 1);
                for(int x = -radius; x <= radius; ++x) {
                    for(int z = -radius; z <= radius; ++z) {
                        // Corner columns are always dropped on the top and bottom layers and
                        // dropped at random on the others, which rounds the canopy. Edge and inner
                        // positions are always placed.
                        if (!(Math.abs(x) == radius && Math.abs(z) == radius && (y == trunkHeight + 1 || y == trunkHeight - 3 || sw.field_9229.method_43056()))) {
                            class_2338 leafPos = surfacePos.method_10069(x, y, z);
                            // Leaves go only where the existing state passes either of the two
                            // checks, and each placed leaf state has field_11200 set to true.
                            if (sw.method_8320(leafPos).method_26215() || sw.method_8320(leafPos).method_45474()) {
                                sw.method_8501(leafPos, class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, true));
                            }
                        }
                    }
                }
            }
            // The trunk must be placed after the leaves. The layers below trunkHeight also put
            // leaves in the center column, so with height 5 the logs at heights 2 to 4 overwrite
            // them, while the leaves at 5 and 6 cap the trunk. Logs are set without any check on
            // what was there.
            for(int i = 0; i < trunkHeight; ++i) {
                sw.method_8501(surfacePos.method_10086(i), class_2246.field_10431.method_9564());
            }
        }

        // (-z, 0, x) is the horizontal direction turned 90 degrees, so looking along +X gives (0,
        // 0, 1).
        class_243 perpendicular = new class_243(-horizontalLookVec.field_1350, 0.0D, horizontalLookVec.field_1352).method_1029();
        // The offset is 0.9 to a randomly chosen side plus 0.5 further from the player. For
        // example, looking along +X gives (-0.5, 0, 0.9) or (-0.5, 0, -0.9).
        class_243 peekOffset = perpendicular.method_1021(world.field_9229.method_43056() ? 0.9D : -0.9D).method_1019(horizontalLookVec.method_1021(-0.5D));
        // The position starts from the center of the surface block at its Y, so the entity stands
        // at the base of the trunk.
        class_243 entityPos = new class_243(surfacePos.method_10263() + 0.5D, surfacePos.method_10264(), surfacePos.method_10260() + 0.5D).method_1019(peekOffset);

        // The entity is spawned even when the world is not a class_3218, so it can appear without
        // a tree; if creation returns null, spawning is skipped.
        WorldGenUtilEntity wgu = ModEntities.WORLD_GEN_UTIL.method_5883(world);
        if (wgu != null) {
            // Yaw and pitch are both 0, so the entity's facing is not aimed at the player here.
            wgu.method_5808(entityPos.field_1352, entityPos.field_1351, entityPos.field_1350, 0.0F, 0.0F);
            world.method_8649(wgu);
        }
    }
}
