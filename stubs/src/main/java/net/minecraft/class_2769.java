// Stand-in for Minecraft's state.property.Property (yarn Property): a named block state property and its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String method_11899() { return this.name; } // getName

    public List<T> method_11898() { return this.values; } // getValues

    @Override
    public String toString() { return this.name; }
}
