// Stand-in for Minecraft's entity.ai.goal.ActiveTargetGoal (yarn ActiveTargetGoal): targets the nearest living entity of its class within the mob's follow range.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    public final Class<T> targetClass;
    private final boolean checkVisibility;
    private T found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
    }

    @Override
    public boolean method_6264() { // canStart
        this.found = nearest(this.mob, this.targetClass, this.mob.method_26825(class_5134.field_23717), this.checkVisibility);
        return this.found != null;
    }

    @Override
    public void method_6268() { this.mob.method_5980(this.found); } // tick

    /** The nearest living entity of the class within the range of the mob, other than the mob; one it can see when asked. */
    static <E extends class_1309> E nearest(class_1308 mob, Class<E> type, double range, boolean mustSee) {
        E best = null;
        double bestSq = range * range;
        for (class_1297 e : mob.method_37908().entityList()) {
            if (e == mob || !type.isInstance(e) || !e.method_5805() || mob.method_5858(e) > bestSq) continue;
            if (mustSee && !mob.method_6057(e)) continue;
            best = type.cast(e);
            bestSq = mob.method_5858(e);
        }
        return best;
    }
}
