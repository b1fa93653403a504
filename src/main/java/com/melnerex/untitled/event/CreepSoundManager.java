/*
 * Plays one of five sounds, picked at random, in the player's world. Half the time it plays at the
 * player's block position, and otherwise at a point about 10 blocks away in a random horizontal
 * direction.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class CreepSoundManager {
    private static final Random RANDOM = new Random();

    public static void startEvent(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playPos = player.method_24515();

        int randOffset = RANDOM.nextInt(2); // 0 or 1
        if (randOffset == 1) {
            // 50% chance to play the sound 10 blocks away in a random direction
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            double distance = 10.0;
            // The int cast truncates toward zero, so the true distance can fall just under 10. At
            // 45 degrees, for example, dx and dz are both 7, about 9.9 blocks.
            int dx = (int)(Math.cos(angle) * distance);
            int dz = (int)(Math.sin(angle) * distance);
            playPos = playPos.method_10069(dx, 0, dz);
        }

        class_3414[] creepSounds = {ModSounds.CREEP1, ModSounds.CREEP2, ModSounds.CREEP3, ModSounds.PRION, ModSounds.BASS};
        class_3414 chosenSound = creepSounds[RANDOM.nextInt(creepSounds.length)];

        world.method_8396(null, playPos, chosenSound, class_3419.field_15251, 3.0f, 1.0f);
    }
}
