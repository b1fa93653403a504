// Stand-in for Minecraft's client.render.entity.model.EntityModelLayers (yarn EntityModelLayers).
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = null;
    public static final class_5601 field_27638 = null;
}
