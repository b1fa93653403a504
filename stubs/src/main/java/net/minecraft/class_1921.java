// Stand-in for Minecraft's client.render.RenderLayer (yarn RenderLayer): a named way of drawing, with its texture; equal layers share a buffer.
package net.minecraft;

import java.util.Objects;

public class class_1921 {
    private static final class_1921 SOLID = new class_1921("solid", null), CUTOUT = new class_1921("cutout", null), TRANSLUCENT = new class_1921("translucent", null);
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23577() { return SOLID; } // getSolid
    public static class_1921 method_23581() { return CUTOUT; } // getCutout
    public static class_1921 method_23583() { return TRANSLUCENT; } // getTranslucent
    /**
     * The scroll offsets x and y are ignored in this stub, unlike Minecraft, which uses them to
     * move the texture, so two calls with one texture give equal layers.
     */
    public static class_1921 method_23018(class_2960 texture, float x, float y) { return new class_1921("energy_swirl", texture); } // getEnergySwirl
    public static class_1921 method_23576(class_2960 texture) { return new class_1921("entity_cutout", texture); } // getEntityCutout
    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); } // getEntityCutoutNoCull
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); } // getEntityTranslucent

    public class_2960 texture() { return this.texture; }

    @Override
    public boolean equals(Object o) { return o instanceof class_1921 l && l.name.equals(this.name) && Objects.equals(l.texture, this.texture); }

    @Override
    public int hashCode() { return this.name.hashCode() * 31 + Objects.hashCode(this.texture); }

    @Override
    public String toString() { return this.texture == null ? this.name : this.name + "(" + this.texture + ")"; }
}
