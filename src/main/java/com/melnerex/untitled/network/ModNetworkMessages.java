/*
 * Defines the channel keys that server and client share and binds each key to its handler.
 * registerC2SPackets installs server receivers for three client-sent channels. registerS2CPackets
 * installs client receivers that start effects in the event managers. Every receiver hands its
 * work to the game thread through execute, and any payload is read before that hand-off. The two
 * send methods push a server-to-client packet to a single player.
 */
package com.melnerex.untitled.network;

import com.melnerex.untitled.client.gui.ClientChkdskScreen;
import com.melnerex.untitled.client.gui.KeepInventoryPromptScreen;
import com.melnerex.untitled.config.ModConfig;
import com.melnerex.untitled.event.BossFightManager;
import com.melnerex.untitled.event.ClientAttackErrorManager;
import com.melnerex.untitled.event.ClientBanishedManager;
import com.melnerex.untitled.event.ClientConnectionManager;
import com.melnerex.untitled.event.ClientCorridorChaseManager;
import com.melnerex.untitled.event.ClientDisturbedManager;
import com.melnerex.untitled.event.ClientExiledGlitchManager;
import com.melnerex.untitled.event.ClientExiledJumpscareManager;
import com.melnerex.untitled.event.ClientFogManager;
import com.melnerex.untitled.event.ClientForgottenManager;
import com.melnerex.untitled.event.ClientGenocideManager;
import com.melnerex.untitled.event.ClientGlitchWarpManager;
import com.melnerex.untitled.event.ClientRecallManager;
import com.melnerex.untitled.event.ClientWalkBehindManager;
import com.melnerex.untitled.event.ExiledJumpscareManager;
import com.melnerex.untitled.event.FakeDisconnectThing;
import com.melnerex.untitled.event.PermakillPulseManager;
import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.item.LostCrucifixItem;
import com.melnerex.untitled.sound.ModSounds;

import java.io.File;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1928;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public class ModNetworkMessages {

    /**
     * Each key uses the namespace "untitled" plus a path; changing a path changes the channel on
     * the wire, so both sides must be built with the same value.
     */
    public static final class_2960 FOG_EVENT_START = new class_2960("untitled", "fog_start");
    public static final class_2960 FOG_EVENT_STOP = new class_2960("untitled", "fog_stop");
    public static final class_2960 FOG_DANGER_START = new class_2960("untitled", "fog_danger_start");
    public static final class_2960 FOG_DANGER_COMPLETE = new class_2960("untitled", "fog_danger_complete");
    public static final class_2960 WGU_CAUGHT = new class_2960("untitled", "wgu_caught");
    public static final class_2960 WALK_BEHIND_START = new class_2960("untitled", "walk_behind_start");
    public static final class_2960 FAKE_DISCONNECT_START = new class_2960("untitled", "fake_disconnect_start");
    
    public static final class_2960 GLITCH_WARP_START = new class_2960("untitled", "glitch_warp_start");
    public static final class_2960 BANISHED_SPOTTED = new class_2960("untitled", "banished_spotted");
    public static final class_2960 BANISHED_CAUGHT = new class_2960("untitled", "banished_caught");
    
    public static final class_2960 FORGOTTEN_ATTACK_START = new class_2960("untitled", "forgotten_attack_start");
    public static final class_2960 FORGOTTEN_CAUGHT = new class_2960("untitled", "forgotten_caught");
    public static final class_2960 DISTURBED_CAUGHT = new class_2960("untitled", "disturbed_caught");
    /**
     * The three phases are separate channels rather than one channel with a phase number, so each
     * one maps straight to its own trigger method.
     */
    public static final class_2960 ATTACK_ERROR_CAUGHT_PHASE_1 = new class_2960("untitled", "attack_error_caught_phase_1");
    public static final class_2960 ATTACK_ERROR_CAUGHT_PHASE_2 = new class_2960("untitled", "attack_error_caught_phase_2");
    public static final class_2960 ATTACK_ERROR_CAUGHT_PHASE_3 = new class_2960("untitled", "attack_error_caught_phase_3");
    public static final class_2960 EXILED_JUMPSCARE_TRIGGERED = new class_2960("untitled", "exiled_jumpscare_triggered");
    public static final class_2960 EXILED_SURROUND_CAUGHT = new class_2960("untitled", "exiled_surround_caught");
    public static final class_2960 EXILED_POPUP_CLOSED = new class_2960("untitled", "exiled_popup_closed");
    public static final class_2960 EXILED_STOP_JUMPSCARE = new class_2960("untitled", "exiled_stop_jumpscare");
    
    public static final class_2960 MOON_BREAK_EVENT = new class_2960("untitled", "moon_break_event");
    
    /**
     * Carries one int, the soul count written by sendSoulUpdate.
     */
    public static final class_2960 CULMINATION_SOUL_UPDATE = new class_2960("untitled", "culmination_soul_update");
    public static final class_2960 RANDOM_TELEPORT_PACKET = new class_2960("untitled", "random_teleport");
    
    public static final class_2960 TRIGGER_CHKDSK = new class_2960("untitled", "trigger_chkdsk");
    /**
     * Payload is one boolean for the frozen state, optionally followed by a second boolean for
     * hiding the HUD.
     */
    public static final class_2960 EXILED_JUMPSCARE_FREEZE = new class_2960("untitled", "exiled_jumpscare_freeze");
    public static final class_2960 EXILED_GLITCH_START = new class_2960("untitled", "exiled_glitch_start");
    public static final class_2960 EXILED_GLITCH_STOP = new class_2960("untitled", "exiled_glitch_stop");
    
    public static final class_2960 CONNECTION_EVENT = new class_2960("untitled", "connection_event");
    
    public static final class_2960 CORRIDOR_CHASE_START = new class_2960("untitled", "corridor_chase_start");
    public static final class_2960 CORRIDOR_CHASE_STOP = new class_2960("untitled", "corridor_chase_stop");
    
    public static final class_2960 PROMPT_KEEP_INVENTORY = new class_2960("untitled", "prompt_keep_inventory");
    /**
     * Sent by the client; the server handler checks the sender's permission level before doing
     * anything.
     */
    public static final class_2960 ENABLE_KEEP_INVENTORY = new class_2960("untitled", "enable_keep_inventory");
    public static final class_2960 RESET_DISCLAIMER = new class_2960("untitled", "reset_disclaimer");
    
    public static final class_2960 PERMAKILL_PULSE = new class_2960("untitled", "permakill_pulse");
    public static final class_2960 GENOCIDE_ACTIVATE = new class_2960("untitled", "genocide_activate");
    /**
     * Carries one int, which the client stores in LostCrucifixItem.clientPermakillCount.
     */
    public static final class_2960 SYNC_PERMAKILLS = new class_2960("untitled", "sync_permakills");

    public static final class_2960 RECALL_SEQUENCE_PACKET = new class_2960("untitled", "recall_sequence");

    // Client Triggered Packets (C2S)
    public static void registerC2SPackets() {
        // Server receivers run off the main server thread, so the teleport is queued with
        // server.execute to touch the world on the main thread; the buffer is not read and only
        // the sending player is moved.
        ServerPlayNetworking.registerGlobalReceiver(FOG_DANGER_COMPLETE, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                RandomDimensionTeleporter.teleport(player);
            });
        });
        
        // Removes the surround entities tied to the sending player through ExiledJumpscareManager;
        // the buffer is ignored.
        ServerPlayNetworking.registerGlobalReceiver(EXILED_POPUP_CLOSED, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                ExiledJumpscareManager.despawnAllSurrounds(player);
            });
        });
        
        ServerPlayNetworking.registerGlobalReceiver(ENABLE_KEEP_INVENTORY, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                // Only an operator may change a game rule, as with the gamerule command.
                if (!player.method_5687(2)) return;
                // Sets the class_1928 rule field_19389 to true through method_20758, passing the
                // server; when the permission check fails, neither this nor the chat message
                // happens.
                server.method_3767().method_20746(class_1928.field_19389).method_20758(true, server);
                player.method_7353(class_2561.method_43470("Keep Inventory will be enabled only for deaths in other dimension."), false);
            });
        });
    }

    // S2C Packets (Server Triggered)
    public static void sendRandomTeleport(class_3222 player) {
        // The buffer is empty, so the receiving side must read nothing from it.
        ServerPlayNetworking.send(player, RANDOM_TELEPORT_PACKET, PacketByteBufs.create());
    }
    
    public static void sendSoulUpdate(class_3222 player, int souls) {
        class_2540 buf = PacketByteBufs.create();
        // Exactly one int is written, so the receiver must read one int and nothing more.
        buf.writeInt(souls);
        ServerPlayNetworking.send(player, CULMINATION_SOUL_UPDATE, buf);
    }

    public static void registerS2CPackets() {
        // Client Receiving Packets
        ClientPlayNetworking.registerGlobalReceiver(TRIGGER_CHKDSK, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // Order of steps: the boss flag is turned off, method_4881 runs on method_1483,
                // FREEZE_CHKDSK is played with 1.0, and then either the screen opens or the
                // message branch runs.
                BossFightManager.setBossActive(false);
                client.method_1483().method_4881();
                client.method_1483().method_4873(class_1109.method_4758(ModSounds.FREEZE_CHKDSK, 1.0f));
                // With ALLOW_CHKDSK false, a fixed message goes to method_10747 on the connection;
                // the null checks skip this when method_1562 or its connection is absent, leaving
                // only the sound.
                if (ModConfig.ALLOW_CHKDSK) {
                    client.method_1507(new ClientChkdskScreen());
                } else {
                    if (client.method_1562() != null && client.method_1562().method_48296() != null) {
                        client.method_1562().method_48296().method_10747(class_2561.method_43470("Internal Exception: java.internalGen.broadcast: Correction successful."));
                    }
                }
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(RESET_DISCLAIMER, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // The path is config/untitled_chkdsk.txt under client.field_1697; the delete
                // result is not checked, and HAS_SEEN_GUI is cleared either way.
                File configDir = new File(client.field_1697, "config");
                File configFile = new File(configDir, "untitled_chkdsk.txt");
                if (configFile.exists()) {
                    configFile.delete();
                }
                // Also cleared in memory, because removing the file does not change the value
                // already held in the static ModConfig field.
                ModConfig.HAS_SEEN_GUI = false;
                
                // The chat line needs a player; without one, the reset still happens but nothing
                // is shown.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("[untitled.log] Disclaimer config physically deleted from client."), false);
                }
            });
        });

        // These five use the named methods at the end of the class, whose parameters match the
        // client receiver; the other channels use lambdas with the same effect of queueing one
        // manager call on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(FOG_EVENT_START, ModNetworkMessages::receiveFogStart);
        ClientPlayNetworking.registerGlobalReceiver(FOG_EVENT_STOP, ModNetworkMessages::receiveFogStop);
        ClientPlayNetworking.registerGlobalReceiver(FOG_DANGER_START, ModNetworkMessages::receiveFogDangerStart);
        ClientPlayNetworking.registerGlobalReceiver(WGU_CAUGHT, ModNetworkMessages::receiveWguCaught);
        ClientPlayNetworking.registerGlobalReceiver(WALK_BEHIND_START, ModNetworkMessages::receiveWalkBehindStart);
        // Like most channels here, this one has no payload, so the buffer is never read.
        ClientPlayNetworking.registerGlobalReceiver(FAKE_DISCONNECT_START, (client, handler, buf, responseSender) -> client.execute(FakeDisconnectThing::startEvent));
        
        ClientPlayNetworking.registerGlobalReceiver(GLITCH_WARP_START, (client, handler, buf, responseSender) -> client.execute(ClientGlitchWarpManager::startEvent));
        
        ClientPlayNetworking.registerGlobalReceiver(BANISHED_SPOTTED, (client, handler, buf, responseSender) -> client.execute(ClientBanishedManager::triggerSpotted));
        ClientPlayNetworking.registerGlobalReceiver(BANISHED_CAUGHT, (client, handler, buf, responseSender) -> client.execute(ClientBanishedManager::triggerCaught));
        
        ClientPlayNetworking.registerGlobalReceiver(FORGOTTEN_ATTACK_START, (client, handler, buf, responseSender) -> client.execute(ClientForgottenManager::startAttack));
        
        ClientPlayNetworking.registerGlobalReceiver(PERMAKILL_PULSE, (client, handler, buf, responseSender) -> client.execute(PermakillPulseManager::startPulse));
        
        ClientPlayNetworking.registerGlobalReceiver(SYNC_PERMAKILLS, (client, handler, buf, responseSender) -> {
            // Read on the receiving thread before execute, so only the captured int reaches the
            // queued task and the task never touches the buffer.
            int count = buf.readInt();
            // Replaces the previous count; the last packet received wins.
            client.execute(() -> LostCrucifixItem.clientPermakillCount = count);
        });
        
        ClientPlayNetworking.registerGlobalReceiver(GENOCIDE_ACTIVATE, (client, handler, buf, responseSender) -> client.execute(ClientGenocideManager::activate));

        ClientPlayNetworking.registerGlobalReceiver(FORGOTTEN_CAUGHT, (client, handler, buf, responseSender) -> client.execute(ClientForgottenManager::triggerCaught));
        ClientPlayNetworking.registerGlobalReceiver(DISTURBED_CAUGHT, (client, handler, buf, responseSender) -> client.execute(ClientDisturbedManager::triggerCaught));
        ClientPlayNetworking.registerGlobalReceiver(ATTACK_ERROR_CAUGHT_PHASE_1, (client, handler, buf, responseSender) -> client.execute(ClientAttackErrorManager::triggerPhase1));
        ClientPlayNetworking.registerGlobalReceiver(ATTACK_ERROR_CAUGHT_PHASE_2, (client, handler, buf, responseSender) -> client.execute(ClientAttackErrorManager::triggerPhase2));
        ClientPlayNetworking.registerGlobalReceiver(ATTACK_ERROR_CAUGHT_PHASE_3, (client, handler, buf, responseSender) -> client.execute(ClientAttackErrorManager::triggerPhase3));
        ClientPlayNetworking.registerGlobalReceiver(EXILED_JUMPSCARE_TRIGGERED, (client, handler, buf, responseSender) -> client.execute(ClientExiledJumpscareManager::triggerJumpscare));
        ClientPlayNetworking.registerGlobalReceiver(EXILED_SURROUND_CAUGHT, (client, handler, buf, responseSender) -> client.execute(ClientExiledJumpscareManager::triggerCaught));
        
        ClientPlayNetworking.registerGlobalReceiver(EXILED_JUMPSCARE_FREEZE, (client, handler, buf, responseSender) -> {
            boolean frozen = buf.readBoolean();
            // isReadable makes the second boolean optional: a packet carrying only the frozen flag
            // gives hideHud false.
            boolean hideHud = buf.isReadable() ? buf.readBoolean() : false;
            client.execute(() -> ClientExiledJumpscareManager.setFrozen(frozen, hideHud));
        });
        ClientPlayNetworking.registerGlobalReceiver(EXILED_GLITCH_START, (client, handler, buf, responseSender) -> client.execute(() -> ClientExiledGlitchManager.startGlitch()));
        ClientPlayNetworking.registerGlobalReceiver(EXILED_GLITCH_STOP, (client, handler, buf, responseSender) -> client.execute(() -> ClientExiledGlitchManager.stopGlitch()));
        
        ClientPlayNetworking.registerGlobalReceiver(CONNECTION_EVENT, (client, handler, buf, responseSender) -> client.execute(() -> ClientConnectionManager.startEvent()));
        ClientPlayNetworking.registerGlobalReceiver(CORRIDOR_CHASE_START, (client, handler, buf, responseSender) -> client.execute(() -> ClientCorridorChaseManager.startChase()));
        ClientPlayNetworking.registerGlobalReceiver(CORRIDOR_CHASE_STOP, (client, handler, buf, responseSender) -> client.execute(() -> ClientCorridorChaseManager.stopChase()));
        
        // A new KeepInventoryPromptScreen is built for each packet and handed to method_1507 on
        // the client thread.
        ClientPlayNetworking.registerGlobalReceiver(PROMPT_KEEP_INVENTORY, (client, handler, buf, responseSender) -> client.execute(() -> client.method_1507(new KeepInventoryPromptScreen())));
        
        ClientPlayNetworking.registerGlobalReceiver(RECALL_SEQUENCE_PACKET, (client, handler, buf, responseSender) -> client.execute(() -> ClientRecallManager.startSequence()));
    }
    /**
     * Has the client receiver's parameter list so it can be registered as a method reference; like
     * the next three, it ignores handler, buf and responseSender and queues one ClientFogManager
     * call.
     */
    private static void receiveFogStart(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(ClientFogManager::triggerFogEvent);
    }

    private static void receiveFogStop(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(ClientFogManager::stopFogEvent);
    }

    private static void receiveFogDangerStart(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(ClientFogManager::triggerFogDanger);
    }

    /**
     * A caught event on this channel is routed to ClientFogManager, not to a separate manager.
     */
    private static void receiveWguCaught(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(ClientFogManager::triggerWguCaught);
    }

    /**
     * Queues ClientWalkBehindManager.startEvent and reads no payload, the same as the fog
     * handlers.
     */
    private static void receiveWalkBehindStart(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(ClientWalkBehindManager::startEvent);
    }
}
