/*
 * In the stripelands dimension, makes air blocks in odd Z rows act as solid full cubes when a
 * non-air block sits directly north or south of them. It does this by replacing the collision
 * shape at the start of the lookup. The cheap dimension, row and air tests run before the two
 * neighbour reads, because this runs on every collision query against a world.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public class AbstractBlockStateMixin {

    @Inject(method = "getCollisionShape(Lnet/minecraft/world/BlockView;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/ShapeContext;)Lnet/minecraft/util/shape/VoxelShape;", at = @At("HEAD"), cancellable = true)
    private void onGetCollisionShape(class_1922 world, class_2338 pos, class_3726 context, CallbackInfoReturnable<class_265> cir) {
        if (world instanceof class_1937 w) {
            if ("stripelands".equals(w.method_27983().method_29177().method_12832())) {
                // Air in a gap row next to a non-air block collides as a full cube.
                if (Math.abs(pos.method_10260() % 2) != 0) {
                    // The row test uses abs because Java's remainder keeps the sign: z = -3 gives
                    // -1, which abs turns into 1. The cast goes through Object because the mixin
                    // class is not declared as the target type.
                    class_4970.class_4971 state = (class_4970.class_4971) (Object) this;
                    if (state.method_26215()) {
                        // The neighbours at z+1 and z-1 lie in even rows, which are the only rows
                        // that can hold blocks in this dimension.
                        class_2680 southState = world.method_8320(pos.method_10069(0, 0, 1));
                        class_2680 northState = world.method_8320(pos.method_10069(0, 0, -1));
                        if ((southState != null && !southState.method_26215()) || (northState != null && !northState.method_26215())) {
                            // Setting the return value cancels the normal lookup, so the cube
                            // replaces whatever shape the state would have had.
                            cir.setReturnValue(class_259.method_1077());
                        }
                    }
                }
            }
        }
    }
}
