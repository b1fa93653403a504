// Stand-in for Minecraft's client.render.WorldRenderer (yarn WorldRenderer): each frame sets the fog, draws every entity of the client world and the block entities near the camera through their renderers, and fires the world render events.
package net.minecraft;

import com.melnerex.standin.ClientHost;
import java.util.ArrayList;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;

public class class_761 {
    private final class_310 client;
    private class_638 world;
    private final class_4604 frustum = new class_4604();
    /** Times the chunks were rebuilt (reload), and the view distance they were built for. */
    public int reloads, builtViewDistance;

    public class_761(class_310 client) { this.client = client; }

    public void method_3244(class_638 world) { // setWorld
        this.world = world;
        if (world != null) method_3279();
    }

    /** Rebuilds the chunks (for the current view distance). */
    public void method_3279() { // reload
        // This only counts reloads and records the view distance, whereas the game rebuilds its
        // chunk geometry on reload.
        this.reloads++;
        this.builtViewDistance = this.client.field_1690.method_42503().method_41753();
    }

    /**
     * Only entities and nearby block entities are drawn, with no terrain, sky, clouds or weather,
     * and only the AFTER_ENTITIES and END events fire, whereas Fabric fires further world render
     * events such as START and LAST.
     */
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer, Matrix4f projection) { // render
        if (this.world == null) return;
        int viewDistance = this.client.field_1690.method_42503().method_41753() * 16;
        // Fog is thick only in the dimension named the_nether, whereas the game asks the
        // dimension's effects and the boss bars.
        boolean thickFog = this.world.method_27983().method_29177().method_12832().equals("the_nether");
        class_758.method_3210(camera, tickDelta, this.world, this.client.field_1690.method_42503().method_41753(), 0);
        class_758.method_3211(camera, class_758.class_4596.field_20945, Math.max(viewDistance, 32), thickFog, tickDelta);
        class_758.method_3211(camera, class_758.class_4596.field_20946, viewDistance, thickFog, tickDelta);
        class_243 cam = camera.method_19326();
        this.frustum.method_23088(cam.field_1352, cam.field_1351, cam.field_1350);
        class_4597.class_4598 immediate = this.client.method_22940().method_23000();
        class_898 dispatcher = this.client.method_1561();
        dispatcher.method_3941(this.world, camera, this.client.field_1724);
        for (class_1297 entity : this.world.method_18112()) {
            if (entity.method_31481() || entity == camera.method_19331() && !camera.method_19333()) continue;
            ClientHost.drawEntity(dispatcher, entity, this.frustum, cam, tickDelta, matrices, immediate);
        }
        class_824 blockEntities = this.client.method_31975();
        blockEntities.method_3549(this.world, camera);
        int cx = class_3532.method_15357(cam.field_1352) >> 4, cz = class_3532.method_15357(cam.field_1350) >> 4, r = this.client.field_1690.method_42503().method_41753();
        for (int x = cx - r; x <= cx + r; x++) {
            for (int z = cz - r; z <= cz + r; z++) {
                class_2818 chunk = this.world.getChunkIfPresent(x, z);
                if (chunk == null) continue;
                for (class_2586 be : new ArrayList<>(chunk.blockEntities.values())) ClientHost.drawBlockEntity(blockEntities, be, tickDelta, matrices, immediate);
            }
        }
        immediate.method_22993();
        WorldRenderContext context = new WorldRenderContext(matrices, camera, tickDelta, immediate);
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
        immediate.method_22993();
        WorldRenderEvents.END.invoker().onEnd(context);
        immediate.method_22993();
    }
}
