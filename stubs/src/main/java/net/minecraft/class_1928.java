// Stand-in for Minecraft's world.GameRules (yarn GameRules): the rules, by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    private static final java.util.List<class_4313<?>> KEYS = new java.util.ArrayList<>();
    public static final class_1928.class_4313<class_1928.class_4310> field_19389 = new class_4313<>("keepInventory", () -> new class_4310(false)); // KEEP_INVENTORY
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) { return (T) this.rules.computeIfAbsent(key, k -> k.factory.get()); } // get

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) { return method_20746(key).method_20753(); } // getBoolean

    /** The rules by name, as the world's level.dat keeps them under GameRules. */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        this.rules.forEach((key, rule) -> { if (rule instanceof class_4310 b) nbt.method_10582(key.name, Boolean.toString(b.value)); });
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        for (class_4313<?> key : KEYS) if (nbt.method_10545(key.name) && method_20746(key) instanceof class_4310 b) b.value = Boolean.parseBoolean(nbt.method_10558(key.name));
    }

    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        private boolean value;

        public class_4310(boolean value) { this.value = value; }

        public boolean method_20753() { return this.value; } // get
        /**
         * The server argument is ignored in this stub, unlike Minecraft, where setting a rule also
         * runs the rule's change callback with that server.
         */
        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; } // set
    }

    public static class class_4313<T extends class_1928.class_4315<T>> {
        public final String name;
        final Supplier<T> factory;

        public class_4313(String name, Supplier<T> factory) {
            this.name = name;
            this.factory = factory;
            KEYS.add(this);
        }
    }

    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
    }
}
