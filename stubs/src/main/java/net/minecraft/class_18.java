// Stand-in for Minecraft's world.PersistentState (yarn PersistentState).
package net.minecraft;

public abstract class class_18 {
    public void method_80() {  } // markDirty
    public class_2487 method_75(class_2487 a0) { return null; } // writeNbt
}
