// Stand-in for Minecraft's network.PacketByteBuf (yarn PacketByteBuf): a byte buffer; what is written is read back in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(this.bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // The bytes are copied at the first read, so anything written after it is never read back,
        // unlike Minecraft's buffer, which reads every write.
        if (this.in == null) this.in = new DataInputStream(new ByteArrayInputStream(this.bytes.toByteArray()));
        return this.in;
    }

    public class_2540 writeInt(int value) {
        try { this.out.writeInt(value); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public class_2540 writeBoolean(boolean value) {
        try { this.out.writeBoolean(value); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public int readInt() {
        try { return in().readInt(); } catch (IOException e) { throw new IndexOutOfBoundsException("readInt past the end"); }
    }

    public boolean readBoolean() {
        try { return in().readBoolean(); } catch (IOException e) { throw new IndexOutOfBoundsException("readBoolean past the end"); }
    }

    public boolean isReadable() { return readableBytes() > 0; }

    public int readableBytes() {
        return this.in == null ? this.bytes.size() : uncheckedAvailable();
    }

    private int uncheckedAvailable() {
        try { return this.in.available(); } catch (IOException e) { return 0; }
    }
}
