// Stand-in for Minecraft's sound.BlockSoundGroup (yarn BlockSoundGroup): a block's sounds.
package net.minecraft;

/**
 * Keeps only a step sound built from an id string, unlike Minecraft, whose group also holds break,
 * place, hit and fall sound events.
 */
public class class_2498 {
    public static final class_2498 field_11544 = new class_2498(1.0f, 1.0f, "block.stone.step"); // STONE
    public static final class_2498 field_11547 = new class_2498(1.0f, 1.0f, "block.wood.step"); // WOOD
    public static final class_2498 field_11529 = new class_2498(1.0f, 1.0f, "block.gravel.step"); // GRAVEL
    public static final class_2498 field_11535 = new class_2498(1.0f, 1.0f, "block.grass.step"); // GRASS
    public static final class_2498 field_11537 = new class_2498(1.0f, 1.0f, "block.glass.step"); // GLASS
    public static final class_2498 field_11533 = new class_2498(1.0f, 1.5f, "block.metal.step"); // METAL
    public static final class_2498 field_11526 = new class_2498(1.0f, 1.0f, "block.sand.step"); // SAND
    public static final class_2498 field_11548 = new class_2498(1.0f, 1.0f, "block.snow.step"); // SNOW
    private final float volume, pitch;
    private final class_3414 stepSound;

    public class_2498(float volume, float pitch, String stepSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.stepSound = class_3414.method_47908(new class_2960(stepSound));
    }

    public float method_10599() { return this.pitch; } // getPitch
    public class_3414 method_10594() { return this.stepSound; } // getStepSound
    public float method_10597() { return this.volume; } // getVolume
}
