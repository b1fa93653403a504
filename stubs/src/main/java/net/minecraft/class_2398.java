// Stand-in for Minecraft's particle.ParticleTypes (yarn ParticleTypes): the vanilla particles the mod spawns (ids inferred from use).
package net.minecraft;

public class class_2398 {
    private static <T extends class_2396<?>> T register(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), type);
    }

    public static final class_2400 field_11215 = register("portal", new class_2400(false));
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<>(false) {});
    public static final class_2400 field_11233 = register("large_smoke", new class_2400(false));
    public static final class_2400 field_23114 = register("soul", new class_2400(false));
}
