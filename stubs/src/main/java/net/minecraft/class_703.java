// Stand-in for Minecraft's client.particle.Particle (yarn Particle): a client-side particle that moves, falls and ages.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851; // world
    protected double field_3874, field_3854, field_3871; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1; // red, green, blue, alpha
    protected float field_3844; // gravityStrength
    protected int field_3866; // age
    protected int field_3847; // maxAge
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3847 = 20;
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public abstract class_3999 method_18122(); // getType

    public void method_3070() { // tick
        if (this.field_3866++ >= this.field_3847) {
            method_3085();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
    }

    public void method_3085() { this.dead = true; } // markDead

    public boolean method_3086() { return !this.dead; } // isAlive

    /** A particle of a vanilla type: the game has its own factory for each; here they all move, fall and age alike. */
    public static class Plain extends class_703 {
        public Plain(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            this.field_3844 = 1.0f;
        }

        @Override
        public class_3999 method_18122() { return class_3999.field_17828; } // getType
    }
}
