// Stand-in for Minecraft's entity.LightningEntity (yarn LightningEntity): a flash that is gone after a moment.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; } // setCosmetic

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (this.field_6012 >= 20) method_31472();
    }
}
