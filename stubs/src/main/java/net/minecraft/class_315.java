// Stand-in for Minecraft's client.option.GameOptions (yarn GameOptions).
package net.minecraft;

public class class_315 {
    public boolean field_1842; // hudHidden
    public class_5498 method_31044() { return null; } // getPerspective
    public class_7172<Boolean> method_42443() { return null; } // getShowSubtitles
    public class_7172<Integer> method_42503() { return null; } // getViewDistance
    public void method_31043(class_5498 a0) {  } // setPerspective
}
