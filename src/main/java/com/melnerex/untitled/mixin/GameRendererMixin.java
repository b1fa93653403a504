/*
 * While the fake-disconnect limbo flag is set, jitters the first-person hand on each frame. It
 * applies a small random translation and two small random rotations to the hand's matrix stack
 * before the hand is drawn.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.FakeDisconnectThing;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "renderHand", at = @At("HEAD"))
    private void onRenderHand(class_4587 matrices, class_4184 camera, float tickDelta, CallbackInfo ci) {
        if (FakeDisconnectThing.isLimboActive) {
            // Each axis moves by a new random amount between -0.025 and 0.025 on every call.
            matrices.method_22904((Math.random() - 0.5) * 0.05, (Math.random() - 0.5) * 0.05, (Math.random() - 0.5) * 0.05);
            // Each rotation angle falls between -1 and 1 degree, around two different axis
            // constants.
            matrices.method_22907(class_7833.field_40714.rotationDegrees((float)(Math.random() - 0.5) * 2.0f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float)(Math.random() - 0.5) * 2.0f));
        }
    }
}
