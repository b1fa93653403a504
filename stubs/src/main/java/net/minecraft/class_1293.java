// Stand-in for Minecraft's entity.effect.StatusEffectInstance (yarn StatusEffectInstance): an effect, its ticks left and level.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1291 method_5579() { return this.type; } // getEffectType
    public int method_5584() { return this.duration; } // getDuration
    public int method_5578() { return this.amplifier; } // getAmplifier
    public boolean method_48559() { return this.duration == -1; } // isInfinite

    /** One tick; false once it has run out (-1 lasts for ever). */
    public boolean tick() {
        // Only counts the duration down; Minecraft's update also applies the effect's per-tick
        // work to the entity.
        if (this.duration == -1) return true;
        return --this.duration > 0;
    }

    @Override
    public String toString() { return this.type + " x" + (this.amplifier + 1) + ", duration " + this.duration; }
}
