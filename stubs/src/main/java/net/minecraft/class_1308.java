// Stand-in for Minecraft's entity.mob.MobEntity (yarn MobEntity): goals, navigation, controls and a target.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152 {
    public final class_1355 field_6201 = new class_1355(); // goalSelector
    public final class_1355 field_6185 = new class_1355(); // targetSelector
    private final class_1408 navigation = new class_1408(this);
    private final class_1335 moveControl = new class_1335(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() { // createMobAttributes
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23718, 0.0).method_26868(class_5134.field_23719, 0.7).method_26868(class_5134.field_23721, 2.0);
    }

    public boolean method_17326() { return false; } // cannotDespawn
    public class_1333 method_5988() { return this.lookControl; } // getLookControl
    public class_1335 method_5962() { return this.moveControl; } // getMoveControl
    public class_1408 method_5942() { return this.navigation; } // getNavigation
    protected void method_5959() {} // initGoals
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob

    /** A player uses the held item on this mob, then the mob itself reacts. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { // interact
        class_1269 result = player.method_5998(hand).method_7909().method_7847(player.method_5998(hand), player, this, hand);
        return result.method_23665() ? result : method_5992(player, hand);
    }

    protected boolean method_23734() { return false; } // isDisallowedInPeaceful
    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) { method_5702(class_2183.class_2184.field_9851, target.method_33571()); } // lookAtEntity
    public void method_5930(float speed) {} // setForwardSpeed
    public void method_5941(class_7 type, float penalty) {} // setPathfindingPenalty
    public void method_5971() { this.persistent = true; } // setPersistent
    public void method_5938(float speed) {} // setSidewaysSpeed
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public class_1309 method_5968() { return this.target; } // getTarget
    public void method_5976(float speed) {} // setUpwardSpeed

    /** The server runs the goals and walks the path before the move. */
    @Override
    protected void tickMovement() {
        if (!method_37908().field_9236) {
            this.field_6185.tick();
            this.field_6201.tick();
            this.navigation.tick();
        }
        super.tickMovement();
    }
}
