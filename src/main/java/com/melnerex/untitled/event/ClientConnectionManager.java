/*
 * Runs a scripted connection sequence on the client, timed in client ticks. startEvent sets the
 * shared sequenceActive flag and resets the counter. tick is hooked to the end of every client
 * tick by registerClient; it advances the counter and acts at fixed points. At tick 1 it opens
 * ConnectingScreen with CONNECTION_1, and at tick 60 it closes the screen with CONNECTION_2.
 * Through tick 280 it shows a shrinking distance on the action bar, then stops the sound and
 * clears the bar at tick 281.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

public class ClientConnectionManager {
    
    private static boolean sequenceActive = false;
    /**
     * Ticks since startEvent. Calling startEvent again mid-sequence restarts it from the screen at
     * tick 1.
     */
    private static int ticks = 0;
    
    public static class ConnectingScreen extends net.minecraft.class_437 {
        protected ConnectingScreen() {
            super(net.minecraft.class_2561.method_43470("Establishing connection.."));
        }

        @Override
        public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
            context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
            context.method_25291(
                    new net.minecraft.class_2960("textures/gui/options_background.png"),
                    0, 0, 0, 0, 0, this.field_22789, this.field_22790, 32, 32
            );
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f); // Reset

            context.method_27534(this.field_22793, this.field_22785, 
                    this.field_22789 / 2, this.field_22790 / 2 - 10, 0xFFFFFF);

            super.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public boolean method_25422() {
            return false; // Cannot be closed with ESC
        }
    }

    public static void startEvent() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;
        sequenceActive = true;
        ticks = 0;
    }

    public static void tick(net.minecraft.class_310 client) {
        if (!sequenceActive) return;
        ticks++;
        
        // T=1: Show the connecting screen
        if (ticks == 1) {
            client.method_1507(new ConnectingScreen());
            
            // Play connection 1
            if (client.field_1724 != null) {
                client.field_1724.method_5783(ModSounds.CONNECTION_1, 1.0f, 1.0f);
            }
        }
        
        // T=60: Hide the connecting screen and play connection 2
        if (ticks == 60) {
            if (client.field_1755 instanceof ConnectingScreen) {
                // Only this screen type is closed, so a different screen opened in the meantime
                // stays open.
                client.method_1507(null);
            }
            if (client.field_1724 != null) {
                client.field_1724.method_5783(ModSounds.CONNECTION_2, 1.0f, 1.0f);
            }
        }
        
        // T=60 to T=280: count down from 80 to 1 blocks over 220 ticks
        if (ticks >= 60 && ticks <= 280) {
            int elapsed = ticks - 60;
            // The value falls linearly from 80 at tick 60 to 1 at tick 280. At elapsed 110 it is
            // 80 - 39.5 = 40.5, which Math.round takes to 41. Tick 60 both closes the screen and
            // shows 80.
            long distance = Math.round(80 - (79.0 * elapsed / 220.0));
            // Within this tick range the formula never drops below 1, so the clamp only guards
            // that floor.
            if (distance < 1) distance = 1;
            
            if (client.field_1724 != null) {
                client.field_1724.method_7353(net.minecraft.class_2561.method_43470(distance + " blocks away"), true);
            }
        }
        
        // T=281: Sequence ends
        if (ticks > 280) {
            // This block runs once, because the flag is cleared in the same tick and later ticks
            // return at the first check.
            sequenceActive = false;
            client.method_1483().method_4875(new net.minecraft.class_2960("untitled", "connection2"), null);
            if (client.field_1724 != null) {
                client.field_1724.method_7353(net.minecraft.class_2561.method_43470(""), true); // Clear actionbar text
            }
        }
    }

    public static void registerClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(ClientConnectionManager::tick);
    }
}
