// Stand-in for Minecraft's entity.mob.MobEntity (yarn MobEntity).
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    public class_1355 field_6201; // goalSelector
    public class_1355 field_6185; // targetSelector
    public boolean method_17326() { return false; } // cannotDespawn
    public static class_5132.class_5133 method_26828() { return null; } // createMobAttributes
    public class_1333 method_5988() { return null; } // getLookControl
    public class_1335 method_5962() { return null; } // getMoveControl
    public class_1408 method_5942() { return null; } // getNavigation
    protected void method_5959() {  } // initGoals
    protected class_1269 method_5992(class_1657 a0, class_1268 a1) { return null; } // interactMob
    protected boolean method_23734() { return false; } // isDisallowedInPeaceful
    public void method_5951(class_1297 a0, float a1, float a2) {  } // lookAtEntity
    public void method_5930(float a0) {  } // setForwardSpeed
    public void method_5941(class_7 a0, float a1) {  } // setPathfindingPenalty
    public void method_5971() {  } // setPersistent
    public void method_5938(float a0) {  } // setSidewaysSpeed
    public void method_5980(class_1309 a0) {  } // setTarget
    public void method_5976(float a0) {  } // setUpwardSpeed
}
