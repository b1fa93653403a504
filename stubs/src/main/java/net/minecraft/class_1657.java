// Stand-in for Minecraft's entity.player.PlayerEntity (yarn PlayerEntity): a player with an inventory.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(this.inventory); // playerScreenHandler
    public class_1703 field_7512 = this.field_7498; // currentScreenHandler

    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public class_1661 method_31548() { return this.inventory; } // getInventory
    public boolean method_7337() { return false; } // isCreative

    @Override
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? this.inventory.method_7391() : class_1799.field_8037; } // getStackInHand

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound
    public void method_7353(class_2561 message, boolean overlay) {} // sendMessage

    /** Hits the entity with the held item (a fist does 1). */
    public void method_7324(class_1297 target) { // attack
        target.method_5643(method_37908().method_48963().method_48802(this), 1.0f);
    }

    @Override
    public void method_5773() { super.method_5773(); } // tick
}
