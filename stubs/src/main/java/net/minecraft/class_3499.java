// Stand-in for Minecraft's structure.StructureTemplate (yarn StructureTemplate): a saved piece of a world, its size, blocks and entities, read from a structure file's NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3499 {
    private class_2382 size = new class_2382(0, 0, 0);
    /** Each block: its position inside the template, its state and its block entity's data (or null). */
    private final List<Object[]> blocks = new ArrayList<>();
    /** Each entity: its block position inside the template and its type id. */
    private final List<Object[]> entities = new ArrayList<>();

    public class_2382 method_15160() { return this.size; } // getSize

    /** Reads the structure file's compound: size, palette (Name, Properties), blocks (pos, state, nbt) and entities (blockPos, nbt with its id). */
    public void read(class_2487 nbt) {
        this.blocks.clear();
        this.entities.clear();
        class_2499 size = nbt.method_10554("size", 3);
        if (size.size() == 3) this.size = new class_2382(intAt(size, 0), intAt(size, 1), intAt(size, 2));
        List<class_2680> palette = new ArrayList<>();
        for (class_2520 entry : nbt.method_10554("palette", 10)) palette.add(state((class_2487) entry));
        for (class_2520 entry : nbt.method_10554("blocks", 10)) {
            class_2487 block = (class_2487) entry;
            class_2499 pos = block.method_10554("pos", 3);
            int index = block.method_10550("state");
            if (pos.size() != 3 || index < 0 || index >= palette.size()) continue;
            this.blocks.add(new Object[] {new class_2338(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)), palette.get(index),
                    block.method_10545("nbt") ? block.method_10562("nbt") : null});
        }
        for (class_2520 entry : nbt.method_10554("entities", 10)) {
            class_2487 entity = (class_2487) entry;
            class_2499 pos = entity.method_10554("blockPos", 3);
            String id = entity.method_10562("nbt").method_10558("id");
            if (pos.size() == 3 && !id.isEmpty()) this.entities.add(new Object[] {new class_2338(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)), new class_2960(id)});
        }
    }

    private static int intAt(class_2499 list, int i) { return list.get(i) instanceof class_2497 n ? n.value() : 0; }

    /** A palette entry: the block by its id, with the named properties set from their string values. */
    static class_2680 state(class_2487 entry) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(entry.method_10558("Name")));
        class_2680 state = block.method_9564();
        class_2487 properties = entry.method_10562("Properties");
        for (String name : properties.method_10541()) {
            for (Map.Entry<class_2769<?>, Comparable<?>> e : state.getEntries().entrySet()) {
                if (e.getKey().method_11899().equals(name)) state = with(state, e.getKey(), properties.method_10558(name));
            }
        }
        return state;
    }

    /** The palette entry of a state (as the world's save keeps its blocks), read back by state. */
    static class_2487 entry(class_2680 state) {
        class_2487 entry = new class_2487();
        entry.method_10582("Name", String.valueOf(class_7923.field_41175.method_10221(state.method_26204())));
        class_2487 properties = new class_2487();
        state.getEntries().forEach((property, v) -> properties.method_10582(property.method_11899(), text(v)));
        entry.method_10566("Properties", properties);
        return entry;
    }

    /** A property value as a palette entry writes it: an enum by its name, anything else as its string. */
    private static String text(Comparable<?> v) { return v instanceof Enum<?> e ? e.name() : String.valueOf(v); }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        for (T v : property.method_11898()) {
            if (text(v).equalsIgnoreCase(value) || String.valueOf(v).equalsIgnoreCase(value)) return state.method_11657(property, v);
        }
        return state;
    }

    /** Places every block at pos plus its position (no rotation or mirror here: the stand-in has only NONE), with its block entity data, then its entities unless they are ignored. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placement, class_5819 random, int flags) { // place
        if (this.blocks.isEmpty()) return false;
        for (Object[] block : this.blocks) {
            class_2338 rel = (class_2338) block[0];
            class_2338 at = pos.method_10069(rel.method_10263(), rel.method_10264(), rel.method_10260());
            world.method_8652(at, (class_2680) block[1], flags);
            if (block[2] != null && world.method_8321(at) != null) world.method_8321(at).method_11014((class_2487) block[2]);
        }
        if (!placement.ignoreEntities) {
            for (Object[] entity : this.entities) {
                class_1299<?> type = class_7923.field_41177.method_10223((class_2960) entity[1]);
                class_1297 created = type == null ? null : type.method_5883(world.method_8410());
                if (created == null) continue;
                class_2338 rel = (class_2338) entity[0];
                created.method_5808(pos.method_10263() + rel.method_10263() + 0.5, pos.method_10264() + rel.method_10264(), pos.method_10260() + rel.method_10260() + 0.5, 0, 0);
                world.method_8649(created);
            }
        }
        return true;
    }
}
