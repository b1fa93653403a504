// Stand-in for Minecraft's nbt.NbtInt (yarn NbtInt): an int tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2497(int value) implements class_2520 {
    public static class_2497 of(int value) { return new class_2497(value); }

    @Override public byte getType() { return 3; }

    @Override public void write(DataOutput output) throws IOException { output.writeInt(this.value); }
}
