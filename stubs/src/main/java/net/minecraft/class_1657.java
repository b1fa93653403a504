// Stand-in for Minecraft's entity.player.PlayerEntity (yarn PlayerEntity).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public class_1703 field_7512; // currentScreenHandler
    public class_1723 field_7498; // playerScreenHandler
    public class_1661 method_31548() { return null; } // getInventory
    public boolean method_7337() { return false; } // isCreative
    public void method_17356(class_3414 a0, class_3419 a1, float a2, float a3) {  } // playSound
    public void method_7353(class_2561 a0, boolean a1) {  } // sendMessage
}
