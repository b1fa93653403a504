// Stand-in for Minecraft's item.ItemGroup (yarn ItemGroup): a creative tab with a name, an icon and its entries.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() { return this.displayName; } // getDisplayName

    /** Runs the tab's collector into the entries. */
    public void collect(class_7704 entries) { if (this.entryCollector != null) this.entryCollector.accept(null, entries); }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entryCollector;

        public class_1761 method_47324() { return new class_1761(this.displayName, this.icon, this.entryCollector); } // build
        public class_1761.class_7913 method_47321(class_2561 name) { this.displayName = name; return this; } // displayName
        public class_1761.class_7913 method_47317(class_1761.class_7914 collector) { this.entryCollector = collector; return this; } // entries
        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; } // icon
    }

    public static interface class_7704 {
        void method_45420(class_1799 stack, class_1761.class_7705 visibility); // add

        default void method_45421(class_1935 item) { method_45420(new class_1799(item), class_1761.class_7705.field_40191); } // add
    }

    @FunctionalInterface
    public static interface class_7914 {
        /**
         * The stub's collect always passes null for the display context, whereas Minecraft passes
         * its display context.
         */
        void accept(Object displayContext, class_7704 entries);
    }

    public static enum class_7705 {
        field_40191 // PARENT_AND_SEARCH_TABS
    }
}
