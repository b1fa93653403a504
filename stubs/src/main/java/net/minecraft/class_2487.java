// Stand-in for Minecraft's nbt.NbtCompound (yarn NbtCompound): named tags; a missing or mistyped key reads as 0, false, "" or empty.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) { return this.entries.containsKey(key); } // contains
    public boolean method_10577(String key) { return this.entries.get(key) instanceof class_2481 b && b.value() != 0; } // getBoolean
    public int method_10550(String key) { return this.entries.get(key) instanceof class_2497 i ? i.value() : 0; } // getInt
    public String method_10558(String key) { return this.entries.get(key) instanceof class_2519 s ? s.value() : ""; } // getString
    public Set<String> method_10541() { return this.entries.keySet(); } // getKeys

    public class_2487 method_10562(String key) { // getCompound
        return this.entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The list under key if its elements are of the given type (or it is empty). */
    public class_2499 method_10554(String key, int type) { // getList
        if (this.entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).getType() == type)) return list;
        return new class_2499();
    }

    public class_2520 method_10566(String key, class_2520 element) { return this.entries.put(key, element); } // put
    public void method_10556(String key, boolean value) { this.entries.put(key, class_2481.of((byte) (value ? 1 : 0))); } // putBoolean
    public void method_10569(String key, int value) { this.entries.put(key, class_2497.of(value)); } // putInt
    public void method_10582(String key, String value) { this.entries.put(key, class_2519.method_23256(value)); } // putString

    @Override public byte getType() { return 10; }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, class_2520> e : this.entries.entrySet()) {
            output.writeByte(e.getValue().getType());
            output.writeUTF(e.getKey());
            e.getValue().write(output);
        }
        output.writeByte(0);
    }

    public static class_2487 readCompound(DataInput input) throws IOException {
        class_2487 compound = new class_2487();
        byte type;
        while ((type = input.readByte()) != 0) {
            String key = input.readUTF();
            compound.entries.put(key, class_2520.read(type, input));
        }
        return compound;
    }

    /** Reads a file that holds one compound under an empty root name (as the game's NbtIo.read does). */
    public static class_2487 readFile(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readByte();
            in.readUTF();
            return readCompound(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + file, e);
        }
    }

    /** Writes this compound as the file's root, making its folder (as the game's NbtIo.write does). */
    public void writeFile(File file) {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeByte(10);
            out.writeUTF("");
            write(out);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + file, e);
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(this.entries); }

    @Override
    public int hashCode() { return this.entries.hashCode(); }
}
