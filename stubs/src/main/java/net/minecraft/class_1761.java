// Stand-in for Minecraft's item.ItemGroup (yarn ItemGroup).
package net.minecraft;

public class class_1761 {
    public static class class_7913 {
        public class_1761 method_47324() { return null; } // build
        public class_1761.class_7913 method_47321(class_2561 a0) { return null; } // displayName
        public class_1761.class_7913 method_47317(class_1761.class_7914 a0) { return null; } // entries
        public class_1761.class_7913 method_47320(java.util.function.Supplier<class_1799> a0) { return null; } // icon
    }
    public static interface class_7704 {
        void method_45420(class_1799 stack, class_1761.class_7705 visibility); // add

        default void method_45421(class_1935 item) { method_45420(new class_1799(item), class_1761.class_7705.field_40191); } // add
    }
    @FunctionalInterface
    public static interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }
    public static enum class_7705 {
        field_40191 // PARENT_AND_SEARCH_TABS
    }
}
