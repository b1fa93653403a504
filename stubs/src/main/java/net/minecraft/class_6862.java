// Stand-in for Minecraft's registry.tag.TagKey (yarn TagKey): a named tag and the entries in it.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> entries) {
    @SuppressWarnings("unchecked")
    @SafeVarargs
    public static <T> class_6862<T> of(String id, T... entries) { return new class_6862<>(new class_2960(id), Set.of(entries)); }
}
