/*
 * With 85% probability, clears a box of 15 by 15 columns from y = 0 to 21, starting at the chunk's
 * lower corner; otherwise it returns false and changes nothing. The chunk's local row and column
 * 15 are not touched.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;

public class VoidHoleFeature extends class_3031<class_3111> {

    public VoidHoleFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();
        Random random = new Random(context.method_33654().method_43055());

        // 85% chance to place hole
        if (random.nextFloat() > 0.85f) {
            // nextFloat exceeds 0.85 about 15% of the time; the Random is seeded from a value
            // taken from the context, so the choice follows the context's random state.
            return false;
        }

        // Align to the chunk corner
        int chunkX = (pos.method_10263() >> 4) << 4;
        int chunkZ = (pos.method_10260() >> 4) << 4;

        // Generate 15x15x22 void
        for (int x = 0; x < 15; x++) {
            for (int z = 0; z < 15; z++) {
                for (int y = 0; y <= 21; y++) {
                    class_2338 blockPos = new class_2338(chunkX + x, y, chunkZ + z);
                    world.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }

        return true;
    }
}
