/*
 * Grows a straight trunk and leaf crown only when the block below is field_10219 and the start
 * position is air, returning false otherwise. Trunk height grows with the x coordinate, and trunks
 * of 12 or more get a wider crown. Leaves fill only air, so they never replace the trunk or other
 * blocks.
 */
package com.melnerex.untitled.world;

import com.mojang.serialization.Codec;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;

public class ReachBirchFeature extends class_3031<class_3111> {

    public ReachBirchFeature(Codec<class_3111> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_2338 pos = context.method_33655();
        class_1936 world = context.method_33652();

        // Only generate on the expected ground block with air at the base
        if (world.method_8320(pos.method_10074()).method_26204() != class_2246.field_10219) {
            return false;
        }
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }

        // Scale height purely by x-coordinate
        int height = 4 + (pos.method_10263() / 6);
        if (height > 20) height = 20; // Scale up to 20 blocks high
        if (height < 3) height = 3;

        // Generate Trunk
        for (int i = 0; i < height; i++) {
            class_2338 logPos = pos.method_10086(i);
            world.method_8652(logPos, class_2246.field_10511.method_9564(), 3);
        }

        // Generate Leaves
        int leafRadius = (height >= 12) ? 2 : 1;
        // Leaves cover the trunk's top two layers and the two layers above it; corners are cut
        // only at height and height + 1. For height 14 the radius is 2, giving a 5 by 5 crown.
        int startY = height - 2;
        int endY = height + 1;

        for (int y = startY; y <= endY; y++) {
            for (int x = -leafRadius; x <= leafRadius; x++) {
                for (int z = -leafRadius; z <= leafRadius; z++) {
                    // Skip corners for a rounder crown at the top layers
                    if (Math.abs(x) == leafRadius && Math.abs(z) == leafRadius && y >= height) {
                        continue;
                    }
                    class_2338 leafPos = pos.method_10069(x, y, z);
                    if (world.method_8320(leafPos).method_26215()) {
                        world.method_8652(leafPos, class_2246.field_10539.method_9564(), 3);
                    }
                }
            }
        }

        return true;
    }
}
