/*
 * Exposes eight named parts of the chicken model through Mixin-generated getters. The chicken
 * model mixin uses them to hide and move parts.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_558;
import net.minecraft.class_630;

@org.spongepowered.asm.mixin.Mixin(class_558.class)
public interface ChickenEntityModelAccessor {
    
    /**
     * Each string must match a field name in the target class, or the accessor cannot be applied
     * when the mixin loads.
     */
    @org.spongepowered.asm.mixin.gen.Accessor("head")
    class_630 getHead();

    @org.spongepowered.asm.mixin.gen.Accessor("rightLeg")
    class_630 getRightLeg();
    
    @org.spongepowered.asm.mixin.gen.Accessor("leftLeg")
    class_630 getLeftLeg();
    
    @org.spongepowered.asm.mixin.gen.Accessor("rightWing")
    class_630 getRightWing();
    
    @org.spongepowered.asm.mixin.gen.Accessor("leftWing")
    class_630 getLeftWing();
    
    @org.spongepowered.asm.mixin.gen.Accessor("beak")
    class_630 getBeak();
    
    @org.spongepowered.asm.mixin.gen.Accessor("wattle")
    class_630 getWattle();

    @org.spongepowered.asm.mixin.gen.Accessor("body")
    class_630 getBody();
}
