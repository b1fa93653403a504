package com.melnerex.untitled.block;

import com.melnerex.untitled.event.RemnantActivationManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A remnant that has not been woken. Using it hands the activation to RemnantActivationManager,
 * which decides whether this dimension allows it and, if so, turns the block into a REMNANT.
 */
public class InactiveRemnantBlock extends class_2248 {

    public InactiveRemnantBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (!world.field_9236 && world instanceof class_3218 serverWorld && player instanceof class_3222 serverPlayer) {
            RemnantActivationManager.tryActivate(serverWorld, pos, serverPlayer);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
