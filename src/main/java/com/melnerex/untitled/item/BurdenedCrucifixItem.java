/*
 * Builds this item's tooltip from where the pointer is rather than from the stack. If the client's
 * open screen is a class_489 and the slot held in the shared static ModItems.hoveredSlot has index
 * 0, 1 or 2, one line is added; otherwise two lines are added. The stack, world and context
 * arguments are not read.
 */
package com.melnerex.untitled.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_489;

import org.jetbrains.annotations.Nullable;

public class BurdenedCrucifixItem extends class_1792 {

    public BurdenedCrucifixItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        boolean overFurnaceSlot = false;
        class_1735 currentSlot = ModItems.hoveredSlot;
        class_310 client = class_310.method_1551();
        // Both checks must pass. A null hoveredSlot, or the same slot index on any other screen
        // type, falls through to the two-line text.
        if (currentSlot != null && client.field_1755 instanceof class_489) {
            if (currentSlot.field_7874 == 0 || currentSlot.field_7874 == 1 || currentSlot.field_7874 == 2) {
                overFurnaceSlot = true;
            }
        }

        if (overFurnaceSlot) {
            // Targeting a furnace slot
            tooltip.add(class_2561.method_43470("Remove it."));
        } else {
            // NOT a furnace
            tooltip.add(class_2561.method_43470("It can carry something within."));
            tooltip.add(class_2561.method_43470("It should not be heated.").method_27692(class_124.field_1065));
        }
    }
}
