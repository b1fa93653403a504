// Stand-in for Minecraft's util.math.Direction (yarn Direction): the six directions, in the game's order.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0, -1), // DOWN
    field_11036(0, 1, 0, -1), // UP
    field_11043(0, 0, -1, 2), // NORTH
    field_11035(0, 0, 1, 0), // SOUTH
    field_11039(-1, 0, 0, 1), // WEST
    field_11034(1, 0, 0, 3); // EAST

    public final int offsetX, offsetY, offsetZ;
    private final int horizontal;

    class_2350(int x, int y, int z, int horizontal) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        this.horizontal = horizontal;
    }

    public float method_10144() { return (this.horizontal & 3) * 90; } // asRotation

    /** 0 south, 1 west, 2 north, 3 east. */
    public static class_2350 method_10139(int index) { // fromHorizontal
        return new class_2350[] {field_11035, field_11039, field_11043, field_11034}[Math.floorMod(index, 4)];
    }

    public class_2350 method_10153() { // getOpposite
        return values()[ordinal() ^ 1];
    }

    public class_2350 method_10170() { return method_10139(this.horizontal + 1); } // rotateYClockwise
    public class_2350 method_10160() { return method_10139(this.horizontal + 3); } // rotateYCounterclockwise
}
