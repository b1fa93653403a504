// Stand-in for Minecraft's nbt.NbtByte (yarn NbtByte): a byte tag; booleans are stored as these.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2481(byte value) implements class_2520 {
    public static class_2481 of(byte value) { return new class_2481(value); }

    @Override public byte getType() { return 1; }

    @Override public void write(DataOutput output) throws IOException { output.writeByte(this.value); }
}
