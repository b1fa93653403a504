// Stand-in for Minecraft's client.sound.SoundInstance (yarn SoundInstance): a sound the client plays.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775(); // getId

    class_3419 method_4774(); // getCategory

    static class_5819 method_43221() { return class_5819.method_43047(); } // createRandom

    public static enum class_1114 { // AttenuationType
        field_5478, // NONE
        field_5476 // LINEAR
    }
}
