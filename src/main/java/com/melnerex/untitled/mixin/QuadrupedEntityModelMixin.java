/*
 * Runs after the model sets its angles. While the client genocide event is active, it hides the
 * head for three animal types. For a subset chosen by UUID, it also adds an oscillating offset to
 * each leg's field_3654. Running at RETURN means the offsets are added on top of the values
 * vanilla has just computed.
 */
package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.ClientGenocideManager;

import net.minecraft.class_1297;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_597.class)
public class QuadrupedEntityModelMixin {

    @Inject(method = "setAngles*", at = @At("RETURN"))
    private void hideHeadDuringGenocide(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (ClientGenocideManager.isActive && (
                entity instanceof class_1452 ||
                entity instanceof class_1430 ||
                entity instanceof class_1472)) {

            // The cast works because QuadrupedEntityModelAccessor targets the same model class.
            QuadrupedEntityModelAccessor accessor = (QuadrupedEntityModelAccessor) this;

            // Make head vanish completely
            accessor.getHead().field_3665 = false;

            // A deterministic subset of animals, chosen by UUID, gets shaking legs
            long seed = entity.method_5667().getMostSignificantBits();
            // Math.abs keeps a negative seed's remainder non-negative, for example -7 % 5 = -2
            // becomes 2. Only a remainder of 0 selects the animal, and since the seed comes from
            // the UUID the choice is the same every frame.
            if (Math.abs(seed % 5) == 0) {
                // 20% of animals act broken
                double shake1 = Math.sin(entity.field_6012 * 2.0) * 0.5;
                // The four frequencies differ so the legs move out of step, and each offset stays
                // within ±0.5 as field_6012 advances.
                double shake2 = Math.cos(entity.field_6012 * 2.5) * 0.5;
                double shake3 = Math.cos(entity.field_6012 * 3.0) * 0.5;
                double shake4 = Math.sin(entity.field_6012 * 1.5) * 0.5;

                accessor.getRightHindLeg().field_3654 += (float) shake1;
                accessor.getLeftHindLeg().field_3654 += (float) shake2;
                accessor.getRightFrontLeg().field_3654 += (float) shake3;
                accessor.getLeftFrontLeg().field_3654 += (float) shake4;
            }
        }
    }
}
