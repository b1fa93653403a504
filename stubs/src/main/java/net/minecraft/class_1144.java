// Stand-in for Minecraft's client.sound.SoundManager (yarn SoundManager).
package net.minecraft;

public class class_1144 {
    public boolean method_4877(class_1113 a0) { return false; } // isPlaying
    public void method_4873(class_1113 a0) {  } // play
    public void method_4870(class_1113 a0) {  } // stop
    public void method_4881() {  } // stopAll
    public void method_4875(class_2960 a0, class_3419 a1) {  } // stopSounds
}
