package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.MemoryHeapEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MemoryHeapSpawnManager {
    private static final Random rand = new Random();

    /**
     * Spawns the Memory Heap 50 blocks away, 45-60 degrees to the left or right
     * of the player's view direction, so it's not directly in front of them.
     */
    public static void startEvent(class_3222 player) {
        class_1937 world = player.method_37908();
        
        // Only server worlds spawn the heap. Other worlds return with no effect.
        if (!(world instanceof class_3218 sw)) return;

        // Calculate a point that is NOT directly in front of the player
        class_243 look = player.method_5828(1.0f);
        // The vertical part of the look is dropped and the rest renormalised, so the angle applies
        // in the horizontal plane only.
        class_243 horizontal = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        
        // Randomly offset the spawn angle by 45-60 degrees left or right
        float angle = 45.0f + rand.nextFloat() * 15.0f;
        if (rand.nextBoolean()) angle = -angle; // 50% chance to spawn on left/right
        
        class_243 peripheral = horizontal.method_1024((float) Math.toRadians(angle));
        
        // Place it 50 blocks away in that "blind spot"
        class_243 base = player.method_19538().method_1019(peripheral.method_1021(50.0));

        // Find valid ground level: Needs 1 solid block, 3 blocks of air empty space
        class_2338 spawnPos = findValidGround(sw, class_2338.method_49638(base));
        
        if (spawnPos == null) return; 

        MemoryHeapEntity heap = ModEntities.MEMORY_HEAP.method_5883(sw);
        if (heap == null) return;

        heap.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
        // Faces the player's position at spawn time and does not follow them afterwards.
        heap.method_5702(class_2183.class_2184.field_9851, player.method_19538());

        sw.method_8649(heap);
    }

    /**
     * Returns the first hit in dx-then-dz order, scanning each column top-down. The result is the
     * highest standing spot in the first column that has one, not the closest column. Y runs from
     * target+15 down to the world bottom plus 2.
     */
    private static class_2338 findValidGround(class_3218 world, class_2338 target) {
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                int x = target.method_10263() + dx;
                int z = target.method_10260() + dz;
                // Scan Y from 15 above the target downwards
                for (int y = target.method_10264() + 15; y > world.method_31607() + 1; y--) {
                    class_2338 feet = new class_2338(x, y, z);
                    class_2680 ground = world.method_8320(feet.method_10074());
                    class_2680 at0 = world.method_8320(feet);
                    class_2680 at1 = world.method_8320(feet.method_10084());
                    class_2680 at2 = world.method_8320(feet.method_10086(2));

                    // Valid if: 
                    // 1. Ground is neither air nor replaceable.
                    // 2. The 3 blocks starting at feet level are completely air.
                    if (!ground.method_26215() && !ground.method_45474()) {
                        if (at0.method_26215() && at1.method_26215() && at2.method_26215()) {
                            return feet;
                        }
                    }
                }
            }
        }
        return null;
    }
}
