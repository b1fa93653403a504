// Stand-in for Minecraft's client.render.Camera (yarn Camera).
package net.minecraft;

public class class_4184 {
    public class_243 method_19326() { return null; } // getPos
    public org.joml.Quaternionf method_23767() { return null; } // getRotation
}
