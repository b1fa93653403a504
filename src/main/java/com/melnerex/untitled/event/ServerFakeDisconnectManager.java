/*
 * Tracks players in a timed limbo by wall-clock deadline: startEvent sets a deadline 84 seconds
 * ahead, a server-tick hook drops entries past their deadline, and isAnyPlayerInLimbo reports
 * whether any remain. Calling startEvent again for the same UUID resets that player's deadline.
 */
package com.melnerex.untitled.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class ServerFakeDisconnectManager {
    public static final Map<UUID, Long> playersInLimbo = new HashMap<>();

    public static void startEvent(UUID uuid) {
        // 84 seconds in milliseconds
        long duration = 84000L;
        playersInLimbo.put(uuid, System.currentTimeMillis() + duration);
    }

    public static boolean isAnyPlayerInLimbo() {
        return !playersInLimbo.isEmpty();
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long now = System.currentTimeMillis();
            playersInLimbo.entrySet().removeIf(entry -> now > entry.getValue());
        });
    }
}
