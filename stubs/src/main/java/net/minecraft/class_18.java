// Stand-in for Minecraft's world.PersistentState (yarn PersistentState): saved data, written when dirty.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() { this.dirty = true; } // markDirty
    public boolean method_79() { return this.dirty; } // isDirty
    public void setDirty(boolean dirty) { this.dirty = dirty; }

    public abstract class_2487 method_75(class_2487 nbt); // writeNbt
}
