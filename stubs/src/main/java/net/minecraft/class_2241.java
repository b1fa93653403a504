// Stand-in for Minecraft's block.AbstractRailBlock (yarn AbstractRailBlock).
package net.minecraft;

public abstract class class_2241 extends class_2248 {
    protected class_2241(class_4970.class_2251 settings) { super(settings); }

}
