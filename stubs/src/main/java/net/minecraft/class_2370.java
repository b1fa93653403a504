// Stand-in for Minecraft's registry.SimpleRegistry (yarn SimpleRegistry): the registry the stand-in's registries are.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2370(class_2960 defaultId) { this.defaultId = defaultId; }

    void add(class_2960 id, T entry) {
        // Only a repeated id is refused here; the same entry under a second id is accepted, where
        // Minecraft also refuses a repeated value.
        if (this.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        this.byId.put(id, entry);
        this.ids.put(entry, id);
    }

    @Override public class_2960 method_10221(T entry) { return this.ids.getOrDefault(entry, this.defaultId); } // getId

    @Override public T method_10223(class_2960 id) { // get
        T entry = this.byId.get(id);
        return entry != null || this.defaultId == null ? entry : this.byId.get(this.defaultId);
    }

    @Override public boolean method_10250(class_2960 id) { return this.byId.containsKey(id); } // containsId
    @Override public Set<class_2960> method_10235() { return this.byId.keySet(); } // getIds
    @Override public Iterator<T> iterator() { return this.byId.values().iterator(); }
}
