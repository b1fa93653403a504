package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import net.minecraft.class_1102;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Client-side manager that tracks the genocide timeline in ticks.
 * After 1420 ticks the "nothing left" ambient loop starts and the
 * render distance is held at 2 chunks.
 */
public class ClientGenocideManager {
    // True once the sequence has been activated
    public static boolean isActive = false;
    // Set true once the nothingleft loop has started; reset by activate()
    public static boolean hasStartedLoop = false;
    public static int ticksSinceStart = 0;

    /**
     * Restarts the count at 0 even if already active.
     */
    public static void activate() {
        isActive          = true;
        ticksSinceStart   = 0;
        hasStartedLoop    = false;
    }

    /**
     * Counts only while active. UntitledModClient calls it once per client tick; the numbers below
     * count those calls.
     */
    public static void tick() {
        if (!isActive) return;

        ticksSinceStart++;

        // Start the "nothing left" loop after tick 1420, only once
        if (ticksSinceStart > 1420 && !hasStartedLoop) {
            hasStartedLoop = true;

            class_310.method_1551().method_1483().method_4873(
                new class_1102(
                    ModSounds.ATMOSPHERE_NOTHINGLEFT,
                    class_3419.field_15256,
                    class_5819.method_43047())
                {
                    { field_5446 = true; field_5451 = 0; field_5442 = 1.0f;
                      field_5441 = 0.85f; field_18936 = true; }
                }
            );
        }

        // Keep render distance at the minimum (2 chunks) from then on
        if (ticksSinceStart > 1420) {
            class_310.method_1551().field_1690.method_42503().method_41748(2);
        }

    }
}
