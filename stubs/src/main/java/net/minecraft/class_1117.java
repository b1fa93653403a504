// Stand-in for Minecraft's client.sound.TickableSoundInstance (yarn TickableSoundInstance): a sound ticked each client tick until it is done.
package net.minecraft;

public interface class_1117 extends class_1113 {
    boolean method_4793(); // isDone

    void method_16896(); // tick
}
