/*
 * Block entity for RECALL that stores no data beyond its type, position and state.
 */
package com.melnerex.untitled.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class RecallBlockEntity extends class_2586 {
    public RecallBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RECALL, pos, state);
    }
}
