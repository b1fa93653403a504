// Stand-in for Minecraft's client.input.Input (yarn Input).
package net.minecraft;

public class class_744 {
    public boolean field_3904; // jumping
    public float field_3905; // movementForward
    public float field_3907; // movementSideways
    public boolean field_3903; // sneaking
}
