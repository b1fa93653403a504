/*
 * Lets mod code call the renderer's loadPostProcessor with a resource id and read its
 * postProcessor field, through Mixin-generated bridge methods.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("loadPostProcessor")
    void invokeLoadPostProcessor(class_2960 id);
    
    @Accessor("postProcessor")
    class_279 getPostProcessor();
}
