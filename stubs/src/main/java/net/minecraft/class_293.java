// Stand-in for Minecraft's client.render.VertexFormat (yarn VertexFormat): the elements of each vertex, by name.
package net.minecraft;

public class class_293 {
    private final String name;

    public class_293(String name) { this.name = name; }

    @Override
    public String toString() { return this.name; }

    public static enum class_5596 { // DrawMode
        field_27377, // LINES
        field_27379, // TRIANGLES
        field_27382; // QUADS
    }
}
