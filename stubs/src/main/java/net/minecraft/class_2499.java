// Stand-in for Minecraft's nbt.NbtList (yarn NbtList): a list of tags of one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** The string at index i, or "" when there is none or it is no string. */
    public String method_10608(int i) { // getString
        return i >= 0 && i < size() && get(i) instanceof class_2519 s ? s.value() : "";
    }

    @Override public byte getType() { return 9; }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(isEmpty() ? 0 : get(0).getType());
        output.writeInt(size());
        for (class_2520 element : this) element.write(output);
    }
}
