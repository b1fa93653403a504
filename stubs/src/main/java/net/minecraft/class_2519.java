// Stand-in for Minecraft's nbt.NbtString (yarn NbtString): a string tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2519(String value) implements class_2520 {
    public static class_2519 method_23256(String value) { return new class_2519(value); } // of

    @Override public byte getType() { return 8; }

    @Override public void write(DataOutput output) throws IOException { output.writeUTF(this.value); }

    @Override public String toString() { return this.value; }
}
