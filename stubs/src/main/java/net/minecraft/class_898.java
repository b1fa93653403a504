// Stand-in for Minecraft's client.render.entity.EntityRenderDispatcher (yarn EntityRenderDispatcher): the renderer of each entity type, and drawing an entity with it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

/**
 * Keeps one renderer per entity type, made on first request or in reload and cached even when
 * null, and draws an entity by translating to its camera-relative position and calling that
 * renderer.
 */
public class class_898 {
    private static final Set<String> BIPEDS = Set.of("player", "zombie", "zombie_villager", "villager", "wandering_trader", "husk", "drowned", "skeleton", "stray", "witch", "pillager", "vindicator", "evoker");
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_5599 modelLoader;
    private final class_327 textRenderer;
    public class_4184 field_4686; // camera
    private Quaternionf rotation = new Quaternionf();
    public class_1937 field_4684; // world

    public class_898(class_5599 modelLoader, class_327 textRenderer) {
        this.modelLoader = modelLoader;
        this.textRenderer = textRenderer;
    }

    /** Makes the renderer of every entity type registered so far (the game does this on resource reload). */
    public void reload() {
        for (class_1299<?> type : class_7923.field_41177) {
            try {
                rendererFor(type);
            } catch (RuntimeException e) {
                this.renderers.put(type, null);
                com.melnerex.standin.Out.print("error", "making the renderer of " + type + ": " + e);
                e.printStackTrace();
            }
        }
    }

    /** The type's renderer: the one registered for it, or the game's own for a vanilla type; null when there is none. */
    private class_897<?> rendererFor(class_1299<?> type) {
        class_897<?> renderer = this.renderers.get(type);
        if (renderer != null || this.renderers.containsKey(type)) return renderer;
        class_5617.class_5618 context = new class_5617.class_5618(this, this.modelLoader, this.textRenderer);
        class_5617<?> factory = EntityRendererRegistry.get(type);
        if (factory == null) factory = vanilla(type);
        renderer = factory == null ? null : factory.create(context);
        this.renderers.put(type, renderer);
        return renderer;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class_5617<?> vanilla(class_1299<?> type) {
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id == null || !"minecraft".equals(id.method_12836())) return null;
        String path = id.method_12832();
        class_2960 texture = new class_2960("minecraft", "textures/entity/" + path + ".png");
        if (path.equals("chicken")) return ctx -> living(ctx, new class_558(ctx.method_32167(class_5599.CHICKEN)), texture);
        if (path.equals("cow")) return ctx -> living(ctx, new class_597(ctx.method_32167(class_5599.COW)) {}, texture);
        if (path.equals("pig")) return ctx -> living(ctx, new class_597(ctx.method_32167(class_5599.PIG)) {}, texture);
        if (path.equals("sheep")) return ctx -> living(ctx, new class_597(ctx.method_32167(class_5599.SHEEP)) {}, texture);
        // Only these vanilla types get a model here; every other vanilla type gets a renderer that
        // draws nothing, whereas the game has a dedicated renderer for each.
        if (BIPEDS.contains(path)) return ctx -> living(ctx, new class_572(ctx.method_32167(path.equals("player") ? class_5602.field_27577 : class_5602.field_27638)), texture);
        return ctx -> new class_897(ctx) {
            @Override public class_2960 method_3931(class_1297 entity) { return texture; }
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class_897 living(class_5617.class_5618 ctx, class_583 model, class_2960 texture) {
        return new class_922(ctx, model, 0.5f) {
            @Override public class_2960 method_3931(class_1297 entity) { return texture; }
        };
    }

    /**
     * The target argument is ignored here; the game keeps it as the targeted entity.
     */
    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) { // configure
        this.field_4684 = world;
        this.field_4686 = camera;
        this.rotation = camera.method_23767();
    }

    public Quaternionf method_24197() { return this.rotation; } // getRotation

    /** The entity's renderer; an entity type with none is the error the game fails with. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) { // getRenderer
        class_897<?> renderer = rendererFor(entity.method_5864());
        if (renderer == null) throw new IllegalStateException("No entity renderer registered for " + entity.method_5864());
        return (class_897<? super T>) renderer;
    }

    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) { // shouldRender
        return method_3953(entity).method_3933(entity, frustum, x, y, z);
    }

    /** Draws the entity at x, y, z (relative to the camera) with its renderer. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        class_897<? super E> renderer = method_3953(entity);
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // Unlike the game, no position offset, shadow, fire or hitbox is drawn around this call.
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
