/*
 * Block entity for REMNANT that stores no data beyond its type, position and state.
 */
package com.melnerex.untitled.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RemnantBlockEntity extends class_2586 {
    public RemnantBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.REMNANT, pos, state);
    }
}
