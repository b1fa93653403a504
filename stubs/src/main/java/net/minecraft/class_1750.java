// Stand-in for Minecraft's item.ItemPlacementContext (yarn ItemPlacementContext): who places what, where.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_1937 world;
    private final class_2338 pos;

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
    }

    public class_1657 method_8036() { return this.player; } // getPlayer
    public class_1937 method_8045() { return this.world; } // getWorld
    /**
     * Returns the given position as it is, whereas Minecraft's works it out from the clicked block
     * and side.
     */
    public class_2338 method_8037() { return this.pos; } // getBlockPos
    public class_1799 method_8041() { return this.stack; } // getStack
    public class_1268 method_20287() { return this.hand; } // getHand
}
