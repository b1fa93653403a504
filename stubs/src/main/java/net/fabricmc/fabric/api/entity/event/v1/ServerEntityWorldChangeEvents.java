// Stand-in for Fabric API's ServerEntityWorldChangeEvents: a player moved to another world.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ServerEntityWorldChangeEvents {
    public static final Event<AfterPlayerChange> AFTER_PLAYER_CHANGE_WORLD = new Event<>(l -> (player, origin, destination) -> l.forEach(c -> c.afterChangeWorld(player, origin, destination)));

    private ServerEntityWorldChangeEvents() {}

    @FunctionalInterface
    public interface AfterPlayerChange { void afterChangeWorld(class_3222 player, class_3218 origin, class_3218 destination); }
}
