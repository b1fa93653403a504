// Stand-in for Fabric API's FabricBlockSettings: block settings, new or copied from a block.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings create() { return new FabricBlockSettings(); }

    public static FabricBlockSettings copyOf(class_4970 block) {
        FabricBlockSettings copy = new FabricBlockSettings();
        copy.copyFrom(block.field_23155);
        return copy;
    }

    public FabricBlockSettings mapColor(class_3620 color) { this.mapColor = color; return this; }
    public FabricBlockSettings strength(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
    public FabricBlockSettings strength(float strength) { return strength(strength, strength); }
    public FabricBlockSettings nonOpaque() { this.opaque = false; return this; }
    public FabricBlockSettings sounds(class_2498 group) { this.soundGroup = group; return this; }
    public FabricBlockSettings dropsNothing() { this.dropsNothing = true; return this; }
    public FabricBlockSettings luminance(int level) { this.luminance = level; return this; }
}
