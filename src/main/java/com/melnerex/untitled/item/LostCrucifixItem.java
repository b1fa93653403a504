/*
 * Adds one tooltip line to this item. If a class_489 screen is open and the hovered slot index is
 * 2, it adds a fixed line; otherwise it picks a line from the public static clientPermakillCount.
 * That counter is shared mutable state that this class only reads, so whatever sets it decides
 * which line shows.
 */
package com.melnerex.untitled.item;

import java.util.List;

import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_489;

import org.jetbrains.annotations.Nullable;

public class LostCrucifixItem extends class_1792 {
    /**
     * Starts at 0, so until something raises it the tooltip shows the zero-count line.
     */
    public static int clientPermakillCount = 0;

    /**
     * Sixteen lines, cycled through by the kill count. Adding or removing one changes which line
     * every count above zero maps to.
     */
    private static final String[] TOOLTIPS = {
            "You chose this.",
            "It does not resist.",
            "It does not remember.",
            "It feels heavier",
            "It feels empty.",
            "Nothing remains.",
            "It feels wrong.",
            "There was another way.",
            "It no longer holds anything",
            "It is completely still.",
            "There is nowhere left for them.",
            "They are gone because of you.",
            "There was no need",
            "It did not have to end.",
            "It is better this way.",
            "The crucifix no longer responds."
    };

    public LostCrucifixItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        boolean overFurnaceOutput = false;
        class_1735 currentSlot = ModItems.hoveredSlot;
        class_310 client = class_310.method_1551();

        // The index for a furnace output slot is 2
        if (currentSlot != null && client.field_1755 instanceof class_489) {
            if (currentSlot.field_7874 == 2) {
                overFurnaceOutput = true;
            }
        }

        if (overFurnaceOutput) {
            tooltip.add(class_2561.method_43470("WELCOME HOME."));
        } else {
            // Client-side permakill count
            int kills = clientPermakillCount;

            if (kills == 0) {
                tooltip.add(class_2561.method_43470("No longer burdened."));
            } else {
                // Mod-based index to loop through TOOLTIPS based on kills
                int index = (kills - 1) % TOOLTIPS.length;
                tooltip.add(class_2561.method_43470(TOOLTIPS[index]));
            }
        }
    }
}
