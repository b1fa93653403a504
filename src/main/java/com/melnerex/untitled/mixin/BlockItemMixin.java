package com.melnerex.untitled.mixin;

import com.melnerex.untitled.event.PlayerProgressionManager;
import com.melnerex.untitled.event.TorchReplaceManager;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fabric has no block placement event, so a server player's placement is reported to
 * TorchReplaceManager and PlayerProgressionManager from here, once the block item has placed
 * its block.
 */
@Mixin(class_1747.class)
public abstract class BlockItemMixin {
    @Inject(method = "place(Lnet/minecraft/item/ItemPlacementContext;)Lnet/minecraft/util/ActionResult;", at = @At("RETURN"))
    private void untitled$onPlaced(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (cir.getReturnValue().method_23665() && context.method_8036() instanceof class_3222 player) {
            class_1937 world = context.method_8045();
            class_2338 pos = context.method_8037();
            TorchReplaceManager.onBlockPlaced(player, world, pos, world.method_8320(pos));
            PlayerProgressionManager.onBlockPlaced(player, world, pos, world.method_8320(pos));
        }
    }
}
