/*
 * Holds one static method taking a class_8020 and doing nothing.
 */
package com.melnerex.untitled;

import net.minecraft.class_8020;

public class TestClass {

    public static void test(class_8020 type) {
    }

}
