// Stand-in for Minecraft's client.render.entity.model.EntityModelLayers (yarn EntityModelLayers): the vanilla model layers the mod names.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = new class_5601(new class_2960("minecraft", "player"), "main"); // PLAYER
    public static final class_5601 field_27638 = new class_5601(new class_2960("minecraft", "zombie"), "main"); // ZOMBIE
}
