/*
 * Records which entity kinds each player has permanently killed, stored per player UUID in the
 * server's PlayerProgressionState, and reacts to those kills. permakill runs only while the main
 * hand holds the lost crucifix. It maps phase ids to their parent id, records the kill, flags the
 * state for saving, sends the new count to the client, plays effects, may drop fragments, and ends
 * by calling checkGenocideRoute. That route fires once, when all seven required ids are recorded.
 * isPermakilledGlobally and sendDimensionEntryMessage read the same per-player data.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class PermakillManager {

    // Checks if an entity type has been permanently annihilated by any player on the server
    public static boolean isPermakilledGlobally(MinecraftServer server, String entityId) {
        // With no server there is no saved state to read, so nothing counts as permakilled.
        if (server == null) return false;
        PlayerProgressionState state = PlayerProgressionState.getServerState(server);
        
        // Normalize Chase Phases to their parent Entity ID
        if (entityId.equals("disturbed_chase")) entityId = "disturbed";
        if (entityId.equals("forgotten_chase") || entityId.equals("forgotten_attack")) entityId = "forgotten";
        if (entityId.equals("lost_entrances")) entityId = "lost";

        // A match in any player's data returns true, so one player's kill counts for the whole
        // server.
        for (UUID uuid : state.players.keySet()) {
            PlayerProgressionState.PlayerData data = state.players.get(uuid);
            if (data != null && data.permakilledEntities.contains(entityId)) {
                return true;
            }
        }
        return false;
    }

    // Sends the dimension entry message, replaced by a "silent" one once the player has permakilled anything
    public static void sendDimensionEntryMessage(class_3222 player, String defaultMessage) {
        PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
        PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());
        
        // A single recorded permakill is enough to swap in the fixed line, and the default text is
        // then never shown.
        if (data.permakilledEntities.size() >= 1) {
            player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
        } else {
            // A null or empty default leaves the player with no message at all.
            if (defaultMessage != null && !defaultMessage.isEmpty()) {
                player.method_7353(class_2561.method_43470(defaultMessage), true);
            }
        }
    }

    /**
     * The id mapping below matches isPermakilledGlobally, so both methods read and write the same
     * parent key.
     */
    public static void permakill(class_3222 player, class_1297 entity, String entityId) {
        if (!player.method_5998(class_1268.field_5808).method_31574(ModItems.LOST_CRUCIFIX)) return;
        
        if (entityId.equals("disturbed_chase")) entityId = "disturbed";
        if (entityId.equals("forgotten_chase") || entityId.equals("forgotten_attack")) entityId = "forgotten";
        if (entityId.equals("lost_entrances")) entityId = "lost";

        PlayerProgressionState state = PlayerProgressionState.getServerState(player.method_5682());
        PlayerProgressionState.PlayerData data = state.getPlayerData(player.method_5667());

        // A repeat of the same parent id exits here, before the crucifix is used up or any effect
        // runs.
        if (data.permakilledEntities.contains(entityId)) return;

        // One crucifix is consumed per new permakill unless method_7337 holds for the player.
        if (!player.method_7337()) {
            player.method_5998(class_1268.field_5808).method_7934(1);
        }
        
        data.permakilledEntities.add(entityId);
        // Flags the state for saving after the add, before the new size is sent, so the saved data
        // and the client count agree.
        state.method_80();

        // Sync permakill count to the client
        class_2540 syncBuf = PacketByteBufs.create();
        // Only the total count is sent, not the id, so the client learns how many kinds are gone
        // but not which.
        syncBuf.writeInt(data.permakilledEntities.size());
        ServerPlayNetworking.send(player, ModNetworkMessages.SYNC_PERMAKILLS, syncBuf);

        class_3218 world = (class_3218) player.method_37908();
        
        // Execute Annihilation Particles
        for (int i = 0; i < 150; i++) {
            double offsetX = (Math.random() - 0.5) * 4.0;
            double offsetY = Math.random() * 4.0;
            double offsetZ = (Math.random() - 0.5) * 4.0;
            world.method_14199(class_2398.field_11233, 
                entity.method_23317() + offsetX, entity.method_23318() + offsetY, entity.method_23321() + offsetZ, 
                1, 0, 0, 0, 0.1);
            world.method_14199(class_2398.field_11215, 
                entity.method_23317() + offsetX, entity.method_23318() + offsetY, entity.method_23321() + offsetZ, 
                1, 0, 0, 0, 0.1);
        }

        // Stop all sounds currently playing for the player
        player.field_13987.method_14364(new class_2770(null, null));

        world.method_8396(null, entity.method_24515(), ModSounds.BANISHMENT, class_3419.field_15251, 1.0f, 1.0f);
        
        // Drop Routing Fragments on 2nd+ Entity
        if (data.permakilledEntities.size() >= 2) {
            // method_43048(4) gives 0 to 3, so 1 to 4 fragments drop.
            int amount = world.field_9229.method_43048(4) + 1;
            for (int i = 0; i < amount; i++) {
                // Each fragment starts one block above the entity. Its random push is -0.25 to
                // 0.25 on each horizontal axis and 0.2 to 0.7 upward.
                class_1542 frag = new class_1542(world, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), new class_1799(ModItems.ROUTING_FRAGMENT));
                frag.method_18800((world.field_9229.method_43058() - 0.5) * 0.5, (world.field_9229.method_43058() * 0.5) + 0.2, (world.field_9229.method_43058() - 0.5) * 0.5);
                world.method_8649(frag);
            }
        }

        // The payload is empty, so the packet id alone is the signal.
        ServerPlayNetworking.send(player, new class_2960("untitled", "permakill_pulse"), PacketByteBufs.empty());

        String[] quotes = {
            "This isn't right.",
            "I don't feel well.",
            "I don't like this.",
            "I shouldn't be doing this."
        };
        // Picks one of the four lines with equal chance.
        String quote = quotes[world.field_9229.method_43048(quotes.length)];

        player.method_7353(class_2561.method_43470(quote), true);
        // This runs after every step above that reads the entity's position.
        entity.method_31472();

        // Checked on each new permakill, so the route fires on the kill that completes the set.
        checkGenocideRoute(player, state, data);
    }

    public static void checkGenocideRoute(class_3222 player, PlayerProgressionState state, PlayerProgressionState.PlayerData data) {
        // Once the flag is set it never runs again for this player, even if more kills follow.
        if (data.genocideTriggered) return;

        // These are parent ids after the mapping, so chase and attack phases count through their
        // parent.
        List<String> requiredEntities = Arrays.asList("abandoned", "banished", "compliance", "disturbed", "draft", "forgotten", "lost");
        if (data.permakilledEntities.containsAll(requiredEntities)) {
            data.genocideTriggered = true;
            // 71 seconds at 20 ticks per second
            data.genocideTimer = 1420;
            state.method_80();

            player.method_7353(class_2561.method_43470("\u00c2\u00a3\u00de\u00a5\u00bf\u00de\u00a5\u00bf \u00e6\u00d8\u00a2\u00c3????\u00bd\t\u8210 \u0158\u00a7\u016e\u2014'\u00a9 \u00c2\u00a3\u00de\u00a5\u00bf\u00de\u00a5\u00bf \u255f\u00f3\u00de\u00a2\u00e1\u00f1 \u00c2\u00a3\u00f0s\u017e\u0161\u00e5\u00de\u044f\u00de\u00a5\u00bf\u2014"), false);
            
            class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
            // The teleport happens only outside the overworld. A spawn point that is unset or in
            // another dimension falls back to the overworld's own position.
            if (player.method_37908() != overworld) {
                class_2338 spawnPos = class_1937.field_25179.equals(player.method_26281()) ? player.method_26280() : null;
                if (spawnPos == null) spawnPos = overworld.method_43126();
                player.method_14251(overworld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
            }

            // The effect lasts as many ticks as genocideTimer, 1420, at level zero, with both
            // boolean flags false.
            player.method_6092(new class_1293(class_1294.field_5919, data.genocideTimer, 0, false, false));
            PlayerProgressionManager.grantAdvancement(player, "omnicide");
            // The sound plays in the overworld at the player's position, read after any teleport
            // above.
            overworld.method_8396(null, player.method_24515(), ModSounds.NOTHING_LEFT, class_3419.field_15256, 1.0f, 1.0f);
            ServerPlayNetworking.send(player, new class_2960("untitled", "genocide_activate"), PacketByteBufs.empty());
        }
    }
}
