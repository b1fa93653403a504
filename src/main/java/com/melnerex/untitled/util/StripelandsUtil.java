/*
 * Decides whether a block state counts as ground. It checks eight block tags and then twenty-two
 * specific blocks, returns true on the first match and false when none matches. The checks are
 * independent, so their order changes only how soon a match is found, not the result.
 */
package com.melnerex.untitled.util;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

public class StripelandsUtil {
    
    public static boolean isGroundBlock(class_2680 state) {
        // method_26164 tests tag membership, which covers every block in a tag with one check.
        if (state.method_26164(class_3481.field_29822)) return true;
        if (state.method_26164(class_3481.field_15466)) return true;
        if (state.method_26164(class_3481.field_25806)) return true;
        if (state.method_26164(class_3481.field_25807)) return true;
        if (state.method_26164(class_3481.field_36265)) return true;
        if (state.method_26164(class_3481.field_15467)) return true;
        if (state.method_26164(class_3481.field_29196)) return true;
        if (state.method_26164(class_3481.field_29823)) return true;

        // method_27852 tests for one exact block, whatever its property values.
        if (state.method_27852(class_2246.field_10255)) return true;
        if (state.method_27852(class_2246.field_9987)) return true;
        if (state.method_27852(class_2246.field_10382)) return true;
        if (state.method_27852(class_2246.field_10164)) return true;
        if (state.method_27852(class_2246.field_10194)) return true;
        if (state.method_27852(class_2246.field_10362)) return true;

        if (state.method_27852(class_2246.field_10418)) return true;
        if (state.method_27852(class_2246.field_29219)) return true;
        if (state.method_27852(class_2246.field_10212)) return true;
        if (state.method_27852(class_2246.field_29027)) return true;
        if (state.method_27852(class_2246.field_27120)) return true;
        if (state.method_27852(class_2246.field_29221)) return true;
        if (state.method_27852(class_2246.field_10571)) return true;
        if (state.method_27852(class_2246.field_29026)) return true;
        if (state.method_27852(class_2246.field_10080)) return true;
        if (state.method_27852(class_2246.field_29030)) return true;
        if (state.method_27852(class_2246.field_10013)) return true;
        if (state.method_27852(class_2246.field_29220)) return true;
        if (state.method_27852(class_2246.field_10090)) return true;
        if (state.method_27852(class_2246.field_29028)) return true;
        if (state.method_27852(class_2246.field_10442)) return true;
        if (state.method_27852(class_2246.field_29029)) return true;

        return false;
    }
}
