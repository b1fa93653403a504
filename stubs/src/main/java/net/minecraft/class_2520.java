// Stand-in for Minecraft's nbt.NbtElement (yarn NbtElement): a tag, written in the NBT binary form.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte getType();

    void write(DataOutput output) throws IOException;

    /**
     * Reads only byte, int, string, list and compound tags; the game reads every tag type.
     */
    static class_2520 read(byte type, DataInput input) throws IOException {
        switch (type) {
            case 1: return class_2481.of(input.readByte());
            case 3: return class_2497.of(input.readInt());
            case 8: return class_2519.method_23256(input.readUTF());
            case 9: {
                class_2499 list = new class_2499();
                byte elementType = input.readByte();
                int size = input.readInt();
                for (int i = 0; i < size; i++) list.add(read(elementType, input));
                return list;
            }
            case 10: return class_2487.readCompound(input);
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
