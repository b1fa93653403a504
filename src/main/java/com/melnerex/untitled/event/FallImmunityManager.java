/*
 * Gives players a one-shot fall-damage exemption, keyed by UUID and stamped with wall-clock time,
 * every time they change dimension. grantImmunity records the time and zeroes the fall distance.
 * isImmune uses up the entry on its first check. A server-tick sweep drops entries for players no
 * longer online or older than 20 seconds.
 */
package com.melnerex.untitled.event;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class FallImmunityManager {
    /**
     * Entries are removed both by the tick sweep and by isImmune, through one concurrent map.
     */
    private static final Map<UUID, Long> IMMUNE_PLAYERS = new ConcurrentHashMap<>();
    private static final long IMMUNITY_DURATION_MS = 20000;

    public static void register() {
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            grantImmunity(player);
            player.method_6012();
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long currentTime = System.currentTimeMillis();
            IMMUNE_PLAYERS.entrySet().removeIf(entry -> {
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                if (player == null) return true;

                // Strictly greater than 20000 ms; an entry made at time 1000 is dropped by a sweep
                // at 21001 or later.
                boolean expired = (currentTime - entry.getValue()) > IMMUNITY_DURATION_MS;
                return expired;
            });
        });
    }

    public static void grantImmunity(class_3222 player) {
        if (player != null) {
            IMMUNE_PLAYERS.put(player.method_5667(), System.currentTimeMillis());
            // Clears fall distance built up before the grant, so a fall that began earlier is not
            // counted.
            player.field_6017 = 0;
        }
    }

    public static boolean isImmune(class_3222 player) {
        // The first true answer removes the entry, so a second check in the same window returns
        // false.
        if (IMMUNE_PLAYERS.containsKey(player.method_5667())) {
                IMMUNE_PLAYERS.remove(player.method_5667());
                return true;
        }
        return false;
    }
}
