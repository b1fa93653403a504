// Stand-in for Minecraft's structure.StructureTemplateManager (yarn StructureTemplateManager): templates by id, read once from the world's generated/<ns>/structures/<path>.nbt, else from data/<ns>/structures/<path>.nbt on the classpath (gzipped NBT); none ship with the mod (they are level design), so a lookup is empty unless a world holds one.
package net.minecraft;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

public class class_3485 {
    /** The world's generated/ folder (may be unknown). */
    private final Supplier<File> generated;
    private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

    public class_3485(Supplier<File> generated) { this.generated = generated; }

    public Optional<class_3499> method_15094(class_2960 id) { // getTemplate
        return this.templates.computeIfAbsent(id, this::load);
    }

    private Optional<class_3499> load(class_2960 id) {
        String path = id.method_12836() + "/structures/" + id.method_12832() + ".nbt";
        try {
            File dir = this.generated.get();
            if (dir != null && new File(dir, path).isFile()) {
                try (InputStream in = new FileInputStream(new File(dir, path))) { return Optional.of(read(in)); }
            }
            try (InputStream in = class_3485.class.getClassLoader().getResourceAsStream("data/" + path)) {
                return in == null ? Optional.empty() : Optional.of(read(in));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the structure " + id, e);
        }
    }

    private static class_3499 read(InputStream file) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(file));
        in.readByte();
        in.readUTF();
        class_3499 template = new class_3499();
        template.read(class_2487.readCompound(in));
        return template;
    }
}
