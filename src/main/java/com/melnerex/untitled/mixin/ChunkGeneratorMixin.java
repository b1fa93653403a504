/*
 * After feature placement, rewrites each stripelands chunk. Odd Z rows are emptied from bottom to
 * top, and each even Z column keeps only what lies at or above its topmost ground block. Three
 * other dimensions hand the same region and chunk to their own generators, and every other
 * dimension is left unchanged.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_5138;
import net.minecraft.class_5281;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2794.class)
public class ChunkGeneratorMixin {

    /**
     * Running at TAIL means trees and other features are already placed, so they get cleared too.
     */
    @Inject(method = "generateFeatures", at = @At("TAIL"))
    private void onGenerateFeatures(class_5281 region, class_2791 chunk, class_5138 structureAccessor, CallbackInfo ci) {
        if ("stripelands".equals(region.method_8410().method_27983().method_29177().method_12832())) {
            int chunkX = chunk.method_12004().field_9181;
            int chunkZ = chunk.method_12004().field_9180;
            
            // Chunk coordinates times 16 give the first block: chunk -2 starts at block -32.
            int startX = chunkX * 16;
            int startZ = chunkZ * 16;

            // A single mutable position is reused for every write, so no position object is
            // created per block.
            class_2338.class_2339 mutable = new class_2338.class_2339();

            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int absZ = startZ + z;
                    
                    // abs handles negative rows: absZ = -5 gives -5 % 2 = -1, and abs makes it 1,
                    // so the row is a gap.
                    boolean isGap = Math.abs(absZ % 2) != 0;

                    if (isGap) {
                        // Clear the whole column in gap rows
                        for (int y = region.method_31607(); y < region.method_31600(); y++) {
                            // Only air is written here, which the gap-row write guards in the
                            // chunk and region mixins let through.
                            mutable.method_10103(startX + x, y, absZ);
                            chunk.method_12010(mutable, class_2246.field_10124.method_9564(), false);
                        }
                    } else {
                        
                        // The flag starts false for every column, so each column finds its own
                        // topmost ground block.
                        boolean foundGround = false;
                        // The scan runs top-down, so the first ground block met is the highest
                        // one. For example, leaves above a ground block stay, the ground block
                        // stays, and every non-air block beneath it becomes air, leaving a
                        // one-block-thick surface.
                        for (int y = region.method_31600(); y >= region.method_31607(); y--) {
                            mutable.method_10103(startX + x, y, absZ);
                            class_2680 state = chunk.method_8320(mutable);
                            
                            if (!state.method_26215()) {
                                if (!foundGround) {
                                    // Non-air blocks that are not ground and lie above the first
                                    // ground block are kept untouched.
                                    if (com.melnerex.untitled.util.StripelandsUtil.isGroundBlock(state)) {
                                        foundGround = true;
                                    }
                                } else {
                                    // Remove everything below the topmost ground block
                                    chunk.method_12010(mutable, class_2246.field_10124.method_9564(), false);
                                }
                            }
                        }
                    }
                }
            }
        } else if ("depths".equals(region.method_8410().method_27983().method_29177().method_12832())) {
            // The depths, dense and woodroom dimensions hand all generation changes to their own
            // generator classes.
            com.melnerex.untitled.world.DepthsGenerator.generate(region, chunk);
        } else if ("dense".equals(region.method_8410().method_27983().method_29177().method_12832())) {
            com.melnerex.untitled.world.DenseGenerator.generate(region, chunk);
        } else if ("woodroom".equals(region.method_8410().method_27983().method_29177().method_12832())) {
            com.melnerex.untitled.world.WoodroomGenerator.generate(region, chunk);
        }
    }
}
