/*
 * Runs a client-side "caught" sequence. startAttack starts a looping lullaby that follows the
 * player. triggerCaught stops that sound, records the time and opens a screen that cannot be
 * closed with Escape. A tick listener closes that screen a little over 600 ms later. The screen
 * fills with more "WHY" text the longer it stays open, using the same start time.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.minecraft.class_5819;

public class ClientForgottenManager {

    /**
     * Both fields are public and shared: the tick listener uses them to time the close, and the
     * screen uses them to grow its text.
     */
    public static boolean hasBeenCaught = false;
    public static long caughtStartMillis = 0;
    
    private static ForgottenLullabySoundInstance loopingSound = null;

    public static void registerClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (hasBeenCaught) {
                long elapsed = System.currentTimeMillis() - caughtStartMillis;
                // The check is strictly greater than 600 ms. The screen is closed only if the
                // caught screen is still the current one, so another screen opened in the meantime
                // is left alone.
                if (elapsed > 600) {
                    hasBeenCaught = false;
                    if (client.field_1755 instanceof ForgottenCaughtScreen) {
                        client.method_1507(null);
                    }
                }
            }
        });
    }

    public static void startAttack() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        // A new instance is made only if there is none or the old one has stopped playing.
        // Repeated calls therefore do not stack copies of the loop.
        if (loopingSound == null || !client.method_1483().method_4877(loopingSound)) {
            loopingSound = new ForgottenLullabySoundInstance(client.field_1724);
            client.method_1483().method_4873(loopingSound);
        }
    }

    public static void triggerCaught() {
        hasBeenCaught = true;
        caughtStartMillis = System.currentTimeMillis();
        class_310 client = class_310.method_1551();
        
        // The flag and timestamp are already set by this point, so the close timer runs even if
        // this returns early.
        if (client == null) return;

        if (loopingSound != null) {
            client.method_1483().method_4870(loopingSound);
            loopingSound = null;
        }
        
        client.method_1507(new ForgottenCaughtScreen());
    }
    
    public static class ForgottenLullabySoundInstance extends class_1102 implements class_1117 {
        private final class_1657 player;
        private boolean done = false;
        
        public ForgottenLullabySoundInstance(class_1657 player) {
            super(ModSounds.FORGOTTEN_LULLABY, class_3419.field_15250, class_5819.method_43047());
            this.player = player;
            // The sound repeats with no delay at full volume and pitch. It is not relative to the
            // listener, so its position must be updated every tick in method_16896.
            this.field_5446 = true; 
            this.field_5451 = 0;
            this.field_5442 = 1.0F;
            this.field_5441 = 1.0F;
            this.field_18936 = false; 
            this.field_5440 = class_1113.class_1114.field_5478; 
        }

        @Override
        public void method_16896() {
            // Once the player is removed, the sound stops repeating and reports itself done. Until
            // then it moves to the player's coordinates each tick.
            if (player.method_31481()) {
                this.setDone();
            } else {
                this.field_5439 = (float)player.method_23317();
                this.field_5450 = (float)player.method_23318();
                this.field_5449 = (float)player.method_23321();
            }
        }

        protected final void setDone() {
            this.done = true;
            this.field_5446 = false;
        }

        @Override
        public boolean method_4793() {
            return this.done;
        }
    }

    public static class ForgottenCaughtScreen extends class_437 {
        public ForgottenCaughtScreen() {
            super(class_2561.method_43470("Connection Lost"));
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
            context.method_25291(new class_2960("textures/gui/options_background.png"), 0, 0, 0, 0.0f, 0.0f, this.field_22789, this.field_22790, 32, 32);
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            long elapsed = System.currentTimeMillis() - caughtStartMillis;
            // One "WHY" is added per 20 ms, so 600 ms gives 30 of them. The line break comes after
            // words i=10 and i=20, so the lines hold 11, 10 and 9 words.
            int whyCount = (int) (elapsed / 20);
            
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < whyCount; i++) {
                sb.append("WHY ");
                if (i > 0 && i % 10 == 0) sb.append("\n");
            }

            context.method_27534(this.field_22793, class_2561.method_43470("Connection Lost"), this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
            
            // With zero words, split returns one empty string, and one blank line is drawn.
            String[] lines = sb.toString().split("\n");
            int yPos = this.field_22790 / 2 - 20;
            for (String line : lines) {
                context.method_27534(this.field_22793, class_2561.method_43470(line), this.field_22789 / 2, yPos, 0xFF0000);
                yPos += 12;
            }

            super.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public boolean method_25422() {
            // Escape cannot close this screen. Only the tick listener in registerClient dismisses
            // it.
            return false;
        }
    }
}
