// Stand-in for Minecraft's state.property.BooleanProperty (yarn BooleanProperty).
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    public class_2746(String name) { super(name, List.of(false, true)); }
}
