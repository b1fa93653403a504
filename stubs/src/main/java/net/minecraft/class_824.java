// Stand-in for Minecraft's client.render.block.entity.BlockEntityRenderDispatcher (yarn BlockEntityRenderDispatcher).
package net.minecraft;

public class class_824 {
    public class_4184 field_4344; // camera
}
