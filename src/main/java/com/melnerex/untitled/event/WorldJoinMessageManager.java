/*
 * On each join, sends the player the count of their permakilled entities and queues a delayed
 * prompt about keeping inventory. It also broadcasts a fixed tellraw message about 100 ticks after
 * a join, at most once, since messageSent is never cleared. The join callback sets the shared
 * flags and the queue, and the end-of-tick callback advances the counters and sends the delayed
 * messages. The prompt goes only to players still online after 41 ticks, and only while the
 * gamerule checked there reads false.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1928;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class WorldJoinMessageManager {

    /**
     * Static and never reset, so the broadcast happens at most once while this class is loaded,
     * however many players join.
     */
    private static boolean messageSent = false;
    /**
     * Set by a join to start the countdown; joins after the broadcast no longer set it.
     */
    private static boolean joined = false;
    private static int ticksSinceJoin = 0;

    /**
     * Tick counts per joining UUID; a rejoin before the prompt resets that player's count to 0.
     */
    private static final Map<java.util.UUID, Integer> joiningPlayers = new HashMap<>();

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A join while the countdown is running restarts it from 0.
            if (!messageSent) {
                joined = true;
                ticksSinceJoin = 0;
            }

            // Track the player to prompt them for inventory retention in 2 seconds (40 ticks)
            joiningPlayers.put(handler.method_32311().method_5667(), 0);

            // Sync permakill state
            PlayerProgressionState state = PlayerProgressionState.getServerState(server);
            PlayerProgressionState.PlayerData data = state.getPlayerData(handler.method_32311().method_5667());

            class_2540 syncBuf = PacketByteBufs.create();
            // Only the size is written, not the entities themselves.
            syncBuf.writeInt(data.permakilledEntities.size());

            ServerPlayNetworking.send(handler.method_32311(), ModNetworkMessages.SYNC_PERMAKILLS, syncBuf);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (joined && !messageSent) {
                ticksSinceJoin++;
                // The counter is incremented before this check, so the command runs on the 101st
                // tick after the last counted join.
                if (ticksSinceJoin > 100) { // Message comes up about 5 seconds after joining (100 ticks)
                    String rawJson = "[\"\",{\"text\":\"[Debug]\",\"bold\":true,\"color\":\"yellow\"},{\"text\":\": \",\"color\":\"yellow\"},{\"text\":\"" +
                            "World generation is using an altered or unsupported version. The active world generator is: \\\"" +
                            "\",\"color\":\"white\"},{\"text\":\"worldGenUtility\",\"obfuscated\":true},{\"text\":\".log\\\", proceed at your own risk!\"}]";
                    String command = "tellraw @a " + rawJson;

                    // Runs with the server's own command source, so @a reaches every online
                    // player.
                    server.method_3734().method_44252(
                            server.method_3739(),
                            command
                    );
                    messageSent = true;
                    joined = false;
                }
            }

            // Prompt for inventory keep/lose after 40 ticks
            if (!joiningPlayers.isEmpty()) {
                // An explicit iterator allows entries to be removed during the loop.
                Iterator<Map.Entry<UUID, Integer>> it = joiningPlayers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<UUID, Integer> entry = it.next();
                    int ticks = entry.getValue() + 1;
                    // Starting from 0, the stored value reaches 40 after 40 ticks, and the prompt
                    // fires on the 41st.
                    if (ticks > 40) {
                        it.remove();
                        class_3222 player = server.method_3760().method_14602(entry.getKey());
                        // Players who have left, or a true value for the checked gamerule, mean no
                        // prompt is sent; the entry is removed either way.
                        if (player != null && !server.method_3767().method_8355(class_1928.field_19389)) {
                            ServerPlayNetworking.send(player, ModNetworkMessages.PROMPT_KEEP_INVENTORY, PacketByteBufs.empty());
                        }
                    } else {
                        entry.setValue(ticks);
                    }
                }
            }
        });
    }
}
