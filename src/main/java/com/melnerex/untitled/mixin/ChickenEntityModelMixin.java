package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.ClientGenocideManager;

import net.minecraft.class_1297;
import net.minecraft.class_558;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_558.class)
public class ChickenEntityModelMixin {

    /**
     * The model is shared by every chicken and the game never sets the pivots back, so each frame
     * starts the twitching parts from their rest pose; the twitch below is added to that.
     */
    @Inject(method = "setAngles*", at = @At("HEAD"))
    private void restGenocideChicken(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (!ClientGenocideManager.isActive) return;
        ChickenEntityModelAccessor accessor = (ChickenEntityModelAccessor) this;
        accessor.getRightLeg().method_41923();
        accessor.getLeftLeg().method_41923();
        accessor.getRightWing().method_41923();
        accessor.getLeftWing().method_41923();
        accessor.getBody().method_41923();
    }

    /**
     * Injected at RETURN, so the vanilla pose is already set and these changes are applied on top
     * of it.
     */
    @Inject(method = "setAngles*", at = @At("RETURN"))
    private void adjustGenocideChicken(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        if (ClientGenocideManager.isActive) {
            ChickenEntityModelAccessor accessor = (ChickenEntityModelAccessor) this;
            
            // Hide the head, beak and wattle
            accessor.getHead().field_3665 = false;
            accessor.getBeak().field_3665 = false;
            accessor.getWattle().field_3665 = false;

            // The upper UUID bits give each entity a value that never changes, so the same
            // chickens twitch on every frame.
            long seed = entity.method_5667().getMostSignificantBits();
            // Math.abs handles negative seeds: -7 % 5 is -2, which becomes 2, so that chicken is
            // not chosen.
            if (Math.abs(seed % 5) == 0) {
                // About one chicken in five twitches its limbs and body
                double shake1 = Math.sin(entity.field_6012 * 2.0) * 0.5;
                double shake2 = Math.cos(entity.field_6012 * 2.5) * 0.5;
                double shake3 = Math.cos(entity.field_6012 * 3.0) * 0.5;
                double shake4 = Math.sin(entity.field_6012 * 1.5) * 0.5;

                accessor.getRightLeg().field_3656 += (float) shake1;
                accessor.getLeftLeg().field_3656 += (float) shake2;
                accessor.getRightWing().field_3656 += (float) shake3;
                accessor.getLeftWing().field_3656 += (float) shake4;
                accessor.getBody().field_3657 += (float) shake1;
            }
        }
    }
}
