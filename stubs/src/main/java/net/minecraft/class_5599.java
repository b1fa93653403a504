// Stand-in for Minecraft's client.render.entity.model.EntityModelLoader (yarn EntityModelLoader): builds a fresh part tree for a model layer.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {
    public static final class_5601 CHICKEN = layer("chicken"), COW = layer("cow"), PIG = layer("pig"), SHEEP = layer("sheep");
    /** Part trees by layer: the vanilla ones the stand-in draws, and any a mod registers. */
    private static final Map<class_5601, Supplier<class_630>> LAYERS = new HashMap<>();

    static {
        LAYERS.put(class_5602.field_27577, () -> biped(true));
        LAYERS.put(class_5602.field_27638, () -> biped(false));
        LAYERS.put(CHICKEN, class_5599::chicken);
        LAYERS.put(COW, () -> quadruped(12, 8, 18, 10, 12));
        LAYERS.put(PIG, () -> quadruped(6, 8, 16, 10, 6));
        LAYERS.put(SHEEP, () -> quadruped(12, 6, 16, 8, 12));
    }

    private static class_5601 layer(String id) { return new class_5601(new class_2960("minecraft", id), "main"); }

    /**
     * The game's loader has no such method; here it is the only way a layer other than the six put
     * in the static block becomes known.
     */
    public static void register(class_5601 layer, Supplier<class_630> tree) { LAYERS.put(layer, tree); }

    public class_630 method_32072(class_5601 layer) { // getModelPart
        Supplier<class_630> tree = LAYERS.get(layer);
        // The game's loader knows every vanilla layer, but only layers in this map resolve here,
        // so any other vanilla layer throws.
        if (tree == null) throw new IllegalArgumentException("No model for layer " + layer.id() + "#" + layer.name());
        return tree.get();
    }

    private static List<class_630.class_628> box(float x, float y, float z, float dx, float dy, float dz) { return List.of(new class_630.class_628(x, y, z, dx, dy, dz)); }

    private static class_630 biped(boolean player) {
        Object[] parts = {
            "head", class_630.of(0, 0, 0, box(-4, -8, -4, 8, 8, 8)),
            "hat", class_630.of(0, 0, 0, box(-4.5f, -8.5f, -4.5f, 9, 9, 9)),
            "body", class_630.of(0, 0, 0, box(-4, 0, -2, 8, 12, 4)),
            "right_arm", class_630.of(-5, 2, 0, box(-3, -2, -2, 4, 12, 4)),
            "left_arm", class_630.of(5, 2, 0, box(-1, -2, -2, 4, 12, 4)),
            "right_leg", class_630.of(-1.9f, 12, 0, box(-2, 0, -2, 4, 12, 4)),
            "left_leg", class_630.of(1.9f, 12, 0, box(-2, 0, -2, 4, 12, 4))};
        if (!player) return class_630.of(0, 0, 0, List.of(), parts);
        // The seven extra player parts get no boxes and draw nothing, whereas the game's player
        // model gives ears, cape, jacket, sleeves and trouser layers real boxes.
        Object[] all = java.util.Arrays.copyOf(parts, parts.length + 14);
        String[] extra = {"ear", "cloak", "jacket", "left_sleeve", "right_sleeve", "left_pants", "right_pants"};
        for (int i = 0; i < extra.length; i++) {
            all[parts.length + 2 * i] = extra[i];
            all[parts.length + 2 * i + 1] = class_630.of(0, 0, 0, List.of());
        }
        return class_630.of(0, 0, 0, List.of(), all);
    }

    private static class_630 chicken() {
        return class_630.of(0, 0, 0, List.of(),
            "head", class_630.of(0, 15, -4, box(-2, -6, -2, 4, 6, 3)),
            "beak", class_630.of(0, 15, -4, box(-2, -4, -4, 4, 2, 2)),
            "red_thing", class_630.of(0, 15, -4, box(-1, -2, -3, 2, 2, 2)),
            "body", class_630.of(0, 16, 0, box(-3, -4, -3, 6, 8, 6)),
            "right_leg", class_630.of(-2, 19, 1, box(-1, 0, -3, 3, 5, 3)),
            "left_leg", class_630.of(1, 19, 1, box(-1, 0, -3, 3, 5, 3)),
            "right_wing", class_630.of(-4, 13, 0, box(0, 0, -3, 1, 4, 6)),
            "left_wing", class_630.of(4, 13, 0, box(-1, 0, -3, 1, 4, 6)));
    }

    private static class_630 quadruped(int legHeight, float headSize, float bodyLength, float bodyWidth, float bodyHeight) {
        float legY = 24 - legHeight;
        return class_630.of(0, 0, 0, List.of(),
            "head", class_630.of(0, legY - 6, -bodyLength / 2, box(-headSize / 2, -headSize / 2, -headSize, headSize, headSize, headSize)),
            "body", class_630.of(0, legY - bodyHeight / 2, 0, box(-bodyWidth / 2, -bodyLength / 2, -bodyHeight / 2, bodyWidth, bodyLength, bodyHeight)),
            "right_hind_leg", class_630.of(-3, legY, 7, box(-2, 0, -2, 4, legHeight, 4)),
            "left_hind_leg", class_630.of(3, legY, 7, box(-2, 0, -2, 4, legHeight, 4)),
            "right_front_leg", class_630.of(-3, legY, -5, box(-2, 0, -2, 4, legHeight, 4)),
            "left_front_leg", class_630.of(3, legY, -5, box(-2, 0, -2, 4, legHeight, 4)));
    }
}
