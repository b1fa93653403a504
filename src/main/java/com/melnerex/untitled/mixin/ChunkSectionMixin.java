/*
 * Rewrites the state passed to section-level block writes so that four block types become air
 * before they are stored.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_2826.class)
public class ChunkSectionMixin {
    
    // Grass and fern plants set into a section are replaced with air
    @ModifyVariable(method = "setBlockState(IIILnet/minecraft/block/BlockState;Z)Lnet/minecraft/block/BlockState;", at = @At("HEAD"), argsOnly = true)
    private class_2680 wipeGrassNatively(class_2680 state) {
        // There is no dimension check, so this holds in every world and during both generation and
        // play.
        if (state.method_27852(class_2246.field_10479) || state.method_27852(class_2246.field_10214) || state.method_27852(class_2246.field_10112) || state.method_27852(class_2246.field_10313)) {
            return class_2246.field_10124.method_9564();
        }
        // Any other state passes through unchanged.
        return state;
    }
}
