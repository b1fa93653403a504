// Stand-in for Minecraft's client.model.ModelPart (yarn ModelPart): a model part, its pose and its children.
package net.minecraft;

import java.util.Map;

public class class_630 {
    public float field_3654; // pitch
    public float yaw, roll;
    public float field_3657; // pivotX
    public float field_3656; // pivotY
    public float pivotZ;
    public boolean field_3665 = true; // visible
    public final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) { this.children = children; }

    /** The named child; one the model lacks is an empty part, so posing it changes nothing that is drawn. */
    public class_630 method_32086(String name) { return this.children.computeIfAbsent(name, n -> new class_630(new java.util.HashMap<>())); } // getChild

    public void method_17138(class_630 other) { // copyTransform
        this.field_3654 = other.field_3654; this.yaw = other.yaw; this.roll = other.roll;
        this.field_3657 = other.field_3657; this.field_3656 = other.field_3656; this.pivotZ = other.pivotZ;
    }
}
