// Stand-in for Minecraft's client.render.entity.model.EntityModelLayer (yarn EntityModelLayer): a model's id and layer name.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
    public class_2960 method_35744() { return this.id; } // getId
    public String method_35745() { return this.name; } // getName

    @Override
    public String toString() { return this.id + "#" + this.name; }
}
