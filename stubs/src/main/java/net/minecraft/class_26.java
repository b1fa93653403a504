// Stand-in for Minecraft's world.PersistentStateManager (yarn PersistentStateManager): saved data by id, as NBT files in data/.
package net.minecraft;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final File directory;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(File directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) { // getOrCreate
        class_18 state = this.loaded.get(id);
        if (state == null) {
            File file = new File(this.directory, id + ".dat");
            if (file.exists()) {
                state = readFunction.apply(class_2487.readFile(file).method_10562("data"));
            } else {
                state = supplier.get();
            }
            this.loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state to data/<id>.dat. */
    public void method_125() { // save
        this.directory.mkdirs();
        for (Map.Entry<String, class_18> e : this.loaded.entrySet()) {
            if (!e.getValue().method_79()) continue;
            class_2487 root = new class_2487();
            root.method_10566("data", e.getValue().method_75(new class_2487()));
            // Files are plain, ungzipped NBT, unlike the game's data files, which are
            // gzip-compressed and also carry a data version.
            root.writeFile(new File(this.directory, e.getKey() + ".dat"));
            e.getValue().setDirty(false);
        }
    }
}
