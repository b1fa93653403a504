// Stand-in for Minecraft's client.render.block.entity.BlockEntityRenderDispatcher (yarn BlockEntityRenderDispatcher): draws block entities with their renderers.
package net.minecraft;

import java.util.Map;

public class class_824 {
    public class_4184 field_4344; // camera
    public class_1937 field_4348; // world
    private Map<class_2591<?>, class_827<?>> renderers = Map.of();
    private final class_776 renderManager;

    public class_824(class_776 renderManager) { this.renderManager = renderManager; }

    public void reload() { this.renderers = class_5616.method_32145(new class_5614.class_5615(this, this.renderManager)); }

    public void method_3549(class_1937 world, class_4184 camera) { // configure
        this.field_4348 = world;
        this.field_4344 = camera;
    }

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) { return (class_827<E>) this.renderers.get(blockEntity.method_11017()); } // get

    /** Draws the block entity where it stands (relative to the camera) when it has a renderer and is in range. */
    public <E extends class_2586> boolean method_3555(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) { // render
        class_827<E> renderer = method_3550(blockEntity);
        if (renderer == null || this.field_4344 == null) return false;
        class_2338 pos = blockEntity.method_11016();
        class_243 cam = this.field_4344.method_19326();
        double dx = pos.method_10263() + 0.5 - cam.field_1352, dy = pos.method_10264() + 0.5 - cam.field_1351, dz = pos.method_10260() + 0.5 - cam.field_1350;
        int range = renderer.method_33893();
        if (dx * dx + dy * dy + dz * dz >= range * range) return false;
        matrices.method_22903();
        matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
        // Light is fixed at full brightness, whereas the game reads the light at the block
        // entity's position from the world.
        renderer.method_3569(blockEntity, tickDelta, matrices, vertexConsumers, 0xF000F0, class_4608.field_21444);
        matrices.method_22909();
        return true;
    }
}
