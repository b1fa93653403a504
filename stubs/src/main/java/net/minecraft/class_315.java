// Stand-in for Minecraft's client.option.GameOptions (yarn GameOptions): the options the mod reads and sets.
package net.minecraft;

public class class_315 {
    public boolean field_1842; // hudHidden
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Integer> viewDistance = new class_7172<>("options.renderDistance", 12);
    private final class_7172<Integer> fov = new class_7172<>("options.fov", 70);
    private final class_7172<Boolean> showSubtitles = new class_7172<>("options.showSubtitles", false);

    public class_5498 method_31044() { return this.perspective; } // getPerspective
    public void method_31043(class_5498 perspective) { this.perspective = perspective; } // setPerspective
    public class_7172<Integer> method_42503() { return this.viewDistance; } // getViewDistance
    public class_7172<Integer> method_41808() { return this.fov; } // getFov
    public class_7172<Boolean> method_42443() { return this.showSubtitles; } // getShowSubtitles
}
