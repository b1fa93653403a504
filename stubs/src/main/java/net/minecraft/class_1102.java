// Stand-in for Minecraft's client.sound.AbstractSoundInstance (yarn AbstractSoundInstance): a sound with its position, volume and pitch.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 id;
    protected final class_3419 category;
    protected final class_5819 random;
    public class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476; // attenuationType
    public float field_5441 = 1.0f; // pitch
    public boolean field_18936; // relative
    public boolean field_5446; // repeat
    public int field_5451; // repeatDelay
    public float field_5442 = 1.0f; // volume
    public double field_5439; // x
    public double field_5450; // y
    public double field_5449; // z

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.id = sound.method_14833();
        this.category = category;
        this.random = random;
    }

    @Override public class_2960 method_4775() { return this.id; } // getId
    @Override public class_3419 method_4774() { return this.category; } // getCategory

    @Override
    public String toString() { return this.id + " " + this.category.method_14840(); }
}
