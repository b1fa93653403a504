// Stand-in for Fabric API's ClientTickEvents: the client's start and end of tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = new Event<>(l -> client -> l.forEach(c -> c.onStartTick(client)));
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(l -> client -> l.forEach(c -> c.onEndTick(client)));

    private ClientTickEvents() {}

    @FunctionalInterface
    public interface StartTick { void onStartTick(class_310 client); }

    @FunctionalInterface
    public interface EndTick { void onEndTick(class_310 client); }
}
