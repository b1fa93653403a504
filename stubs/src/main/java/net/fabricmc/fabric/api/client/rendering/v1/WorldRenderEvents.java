// Stand-in for Fabric API's WorldRenderEvents: after the entities are drawn, and at the end of the world frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(l -> context -> l.forEach(c -> c.afterEntities(context)));
    public static final Event<End> END = new Event<>(l -> context -> l.forEach(c -> c.onEnd(context)));

    private WorldRenderEvents() {}

    @FunctionalInterface
    public interface AfterEntities { void afterEntities(WorldRenderContext context); }

    @FunctionalInterface
    public interface End { void onEnd(WorldRenderContext context); }
}
