/*
 * Exposes the head and four leg parts of the targeted model as getters, so other mixins can cast
 * the model to this interface and change those parts.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_597;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_597.class)
public interface QuadrupedEntityModelAccessor {
    @Accessor("head")
    class_630 getHead();

    @Accessor("rightHindLeg")
    class_630 getRightHindLeg();

    @Accessor("leftHindLeg")
    class_630 getLeftHindLeg();

    @Accessor("rightFrontLeg")
    class_630 getRightFrontLeg();

    @Accessor("leftFrontLeg")
    class_630 getLeftFrontLeg();
}
