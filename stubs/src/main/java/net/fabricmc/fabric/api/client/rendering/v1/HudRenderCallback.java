// Stand-in for Fabric API's HudRenderCallback: drawn after the HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(l -> (context, tickDelta) -> l.forEach(c -> c.onHudRender(context, tickDelta)));

    void onHudRender(class_332 drawContext, float tickDelta);
}
