// Stand-in for Minecraft's item.Item (yarn Item): an item and its settings.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** The item of each block, filled by BlockItem. */
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    public final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    @Override public class_1792 method_8389() { return this; } // asItem

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {} // appendTooltip

    /** Eating finishes: a food item is used up. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { // finishUsing
        if (this.settings.food != null) stack.method_7934(1);
        return stack;
    }

    public boolean method_7886(class_1799 stack) { return false; } // hasGlint

    public String method_7876() { return "item." + toString().replace(':', '.'); } // getTranslationKey

    /** The held item used on an entity; PASS lets the entity act. */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; } // useOnEntity

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        public int maxCount = 64;
        public class_4174 food;

        public class_1793 maxCount(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 food(class_4174 food) { this.food = food; return this; }
    }
}
