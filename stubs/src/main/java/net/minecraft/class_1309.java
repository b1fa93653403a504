// Stand-in for Minecraft's entity.LivingEntity (yarn LivingEntity).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    public float field_6283; // bodyYaw
    public float field_6241; // headYaw
    public float field_6220; // prevBodyYaw
    public float field_6259; // prevHeadYaw
    public boolean method_6092(class_1293 a0) { return false; } // addStatusEffect
    public boolean method_6057(class_1297 a0) { return false; } // canSee
    public boolean method_6012() { return false; } // clearStatusEffects
    public class_1324 method_5996(class_1320 a0) { return null; } // getAttributeInstance
    public float method_6032() { return 0; } // getHealth
    public float method_6063() { return 0; } // getMaxHealth
    public class_5819 method_6051() { return null; } // getRandom
    public class_1799 method_5998(class_1268 a0) { return null; } // getStackInHand
    public boolean method_6059(class_1291 a0) { return false; } // hasStatusEffect
    public void method_6043() {  } // jump
    public void method_6078(class_1282 a0) {  } // onDeath
    protected void method_6087(class_1297 a0) {  } // pushAway
    public boolean method_6016(class_1291 a0) { return false; } // removeStatusEffect
    public void method_6033(float a0) {  } // setHealth
    public boolean method_6121(class_1297 a0) { return false; } // tryAttack
}
