/*
 * Shows a brief caught screen for the Disturbed event. triggerCaught sets the shared hasBeenCaught
 * flag and start time, then opens DisturbedCaughtScreen. The end-of-tick handler installed by
 * registerClient closes the screen once more than 400 ms have passed. The screen reads the same
 * start time to switch from its message to a solid black fill after 300 ms, so the last stretch
 * before closing is black.
 */
package com.melnerex.untitled.event;

public class ClientDisturbedManager {

    public static boolean hasBeenCaught = false;
    public static long caughtStartMillis = 0;

    public static void registerClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (hasBeenCaught) {
                long elapsed = System.currentTimeMillis() - caughtStartMillis;
                // This is checked per tick, so the close happens at the first tick after 400 ms.
                // The flag is cleared even if another screen has replaced this one.
                if (elapsed > 400) {
                    hasBeenCaught = false;
                    if (client.field_1755 instanceof DisturbedCaughtScreen) {
                        client.method_1507(null); // close screen once delay is up
                    }
                }
            }
        });
    }

    public static void triggerCaught() {
        hasBeenCaught = true;
        // The timestamp is set before the null check, so the handler still resets the flag after
        // 400 ms when no screen opens.
        caughtStartMillis = System.currentTimeMillis();
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;
        client.method_1507(new DisturbedCaughtScreen());
    }

    public static class DisturbedCaughtScreen extends net.minecraft.class_437 {
        public DisturbedCaughtScreen() {
            super(net.minecraft.class_2561.method_43470("Connection Lost"));
        }

        @Override
        public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
            long elapsed = System.currentTimeMillis() - caughtStartMillis;
            // 0xFF000000 is opaque black, covering the whole screen for roughly the last 100 ms
            // before the 400 ms close.
            if (elapsed > 300) {
                context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
            } else {
                context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
                context.method_25291(
                        new net.minecraft.class_2960("textures/gui/options_background.png"),
                        0, 0, 0, 0, 0, this.field_22789, this.field_22790, 32, 32
                );
                context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

                context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("Connection Lost"), this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
                context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("i cant remember my house"), this.field_22789 / 2, this.field_22790 / 2 - 10, 0xFF0000);
            }

            super.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public boolean method_25422() {
            return false;
        }
    }
}
