// Stand-in for Minecraft's block.entity.SignBlockEntity (yarn SignBlockEntity).
package net.minecraft;

public class class_2625 extends class_2586 {
    public static final class_2591<class_2625> TYPE = new class_2591<>(class_2625::new, java.util.Set.of());
    private class_8242 frontText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    public class_8242 method_49853() { return this.frontText; } // getFrontText
    /**
     * Ignores back text, which the game's sign keeps as a second side.
     */
    public boolean method_49840(class_8242 text, boolean front) { if (front) this.frontText = text; return front; } // setText
}
