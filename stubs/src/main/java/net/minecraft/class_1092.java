// Stand-in for Minecraft's client.render.model.BakedModelManager (yarn BakedModelManager): the baked models; every block here is a full cube,
// and the missing model, as the game's, has every face culled (its quads come per side, none for no side).
package net.minecraft;

public class class_1092 {
    private final class_1087 missingModel = class_1093.cube(true);
    private final class_1087 blockModel = class_1093.cube(true);

    public class_1087 method_4744() { return this.missingModel; } // getMissingModel

    /** The model of a block state (BlockModels.getModel in the game). */
    public class_1087 blockModel(class_2680 state) { return this.blockModel; }
}
