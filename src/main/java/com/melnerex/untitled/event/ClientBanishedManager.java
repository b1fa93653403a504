/*
 * Drives the client side of the Banished encounter with a looping chase sound, a flickering HUD
 * warning and a short caught screen. triggerSpotted and triggerCaught record timestamps in shared
 * static state. The end-of-tick handler installed by registerClient reads those timestamps to stop
 * the sound and close the screen later. The HUD callback works separately each frame, using the
 * nearest Banished entity within 20 blocks. registerClient has to run before the timers take
 * effect, because nothing else in the class clears hasBeenCaught or loopingSound.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BanishedEntity;
import com.melnerex.untitled.sound.ModSounds;

public class ClientBanishedManager {

    /**
     * Set by triggerCaught and cleared by the tick handler once more than 600 ms have passed. It
     * also decides which branch of that handler runs.
     */
    public static boolean hasBeenCaught = false;
    public static long caughtStartMillis = 0;
    /**
     * Timestamp of the latest triggerSpotted call. The chase sound is stopped once more than 5000
     * ms pass without another call.
     */
    private static long lastSpottedTime = 0;
    /**
     * The one chase sound this class tracks, or null when none is tracked. triggerSpotted replaces
     * it once it has stopped playing.
     */
    private static BanishedChaseSoundInstance loopingSound = null;

    public static void registerClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (hasBeenCaught) {
                long elapsed = System.currentTimeMillis() - caughtStartMillis;
                // The comparison is strictly greater and is checked only at tick boundaries, so
                // the screen stays a little over 600 ms. The looping sound is stopped here as
                // well, even if sightings kept coming.
                if (elapsed > 600) {
                    hasBeenCaught = false;
                    if (client.field_1755 instanceof BanishedCaughtScreen) {
                        client.method_1507(null); // close screen once delay is up
                    }
                    if (loopingSound != null) {
                        client.method_1483().method_4870(loopingSound);
                        loopingSound = null;
                    }
                }
            } else {
                // While not caught, the chase sound ends only after 5 s with no triggerSpotted
                // call. Each new sighting pushes this deadline back.
                if (System.currentTimeMillis() - lastSpottedTime > 5000) {
                    if (loopingSound != null) {
                        client.method_1483().method_4870(loopingSound);
                        loopingSound = null;
                    }
                }
            }
        });

        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
            if (client.field_1724 == null || client.field_1687 == null) return;

            BanishedEntity closest = null;
            // Distances are compared squared to avoid a square root per entity. The strict
            // less-than below excludes an entity exactly 20 blocks away, and the nearest entity
            // wins.
            double closestDistSq = 20.0 * 20.0; // Detection range

            for (net.minecraft.class_1297 entity : client.field_1687.method_18112()) {
                if (entity instanceof BanishedEntity banished) {
                    double distSq = client.field_1724.method_5858(entity);
                    if (distSq < closestDistSq) {
                        closestDistSq = distSq;
                        closest = banished;
                    }
                }
            }

            if (closest != null) {
                // For example, 15 blocks gives freq 5. At 19.5 blocks the formula gives 0.5, which
                // the clamp raises to 1, so the slowest flicker covers everything from 19 to 20
                // blocks.
                double dist = Math.sqrt(closestDistSq);
                // Frequency increases as distance decreases
                // 20 blocks -> low freq, 1 block -> high freq
                double freq = Math.max(1.0, 20.0 - dist); 
                
                long time = System.currentTimeMillis();
                // Random jitter on top of the sine flicker for extra "anxiety"
                int offsetX = (int)(Math.random() * 8 - 4);
                // The cast truncates toward zero, so each offset lies in -3..3. Zero is twice as
                // likely as any other value, because every draw between -1 and 1 becomes 0.
                int offsetY = (int)(Math.random() * 8 - 4);
                
                // The sine period is 200π / freq ms: about 628 ms at freq 1 and about 126 ms at
                // freq 5. The overlay shows during the positive half of each cycle.
                double factor = Math.sin(time * freq / 100.0);
                if (factor > 0) { // Only show during "peaks" for flicker effect
                    int screenWidth = client.method_22683().method_4486();
                    int screenHeight = client.method_22683().method_4502();
                    
                    // The 128-pixel texture is centred on the point a quarter of the way across
                    // and down. On a screen 854 wide, drawX is 213 and the left edge lands at 149
                    // plus the jitter.
                    int drawX = screenWidth / 4; // Favor left-ish
                    int drawY = screenHeight / 4;
                    
                    int texW = 128;
                    int texH = 128;
                    
                    drawContext.method_25291(
                        new net.minecraft.class_2960("untitled", "textures/gui/warning_overlay.png"),
                        drawX - texW / 2 + offsetX, drawY - texH / 2 + offsetY, 0, 0, 0, texW, texH, texW, texH
                    );
                }
            }
        });
    }

    public static void triggerSpotted() {
        // The timestamp is taken before the player check, so a call with no player still pushes
        // back the 5 s stop in the tick handler.
        lastSpottedTime = System.currentTimeMillis();
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client.field_1724 == null) return;

        // Start looping sound if not already playing
        if (loopingSound == null || !client.method_1483().method_4877(loopingSound)) {
            loopingSound = new BanishedChaseSoundInstance(client.field_1724);
            client.method_1483().method_4873(loopingSound);
        }
    }

    /**
     * Plays AGAINST_MY_WILL with no delay between repeats. Each tick it moves its position to the
     * player until player.method_31481() returns true.
     */
    public static class BanishedChaseSoundInstance extends net.minecraft.class_1102 implements net.minecraft.class_1117 {
        private final net.minecraft.class_1657 player;
        private boolean done = false;

        public BanishedChaseSoundInstance(net.minecraft.class_1657 player) {
            super(ModSounds.AGAINST_MY_WILL, net.minecraft.class_3419.field_15250, net.minecraft.class_5819.method_43047());
            this.player = player;
            this.field_5446 = true;
            this.field_5451 = 0; // No delay between repeats
            this.field_5442 = 1.0f;
            this.field_5441 = 1.0f;
            this.field_18936 = false;
            this.field_5440 = net.minecraft.class_1113.class_1114.field_5478;
        }

        @Override
        public void method_16896() {
            // Once that call is true, setDone marks the instance finished, which method_4793
            // reports. Otherwise the player's double coordinates are narrowed to float and used as
            // the sound's position.
            if (player.method_31481()) {
                this.setDone();
            } else {
                this.field_5439 = (float) player.method_23317();
                this.field_5450 = (float) player.method_23318();
                this.field_5449 = (float) player.method_23321();
            }
        }

        /**
         * Besides marking the instance done, this clears field_5446, the flag the constructor set
         * true alongside the zero repeat delay.
         */
        protected final void setDone() {
            this.done = true;
            this.field_5446 = false;
        }

        @Override
        public boolean method_4793() {
            return this.done;
        }
    }

    public static void triggerCaught() {
        // The flag and timestamp are set before the null check, so the tick handler still clears
        // them after 600 ms even if no screen opens.
        hasBeenCaught = true;
        caughtStartMillis = System.currentTimeMillis();
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;
        client.method_1507(new BanishedCaughtScreen());
    }

    public static class BanishedCaughtScreen extends net.minecraft.class_437 {
        public BanishedCaughtScreen() {
            super(net.minecraft.class_2561.method_43470("Connection Lost"));
        }

        @Override
        public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
            context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
            context.method_25291(
                    new net.minecraft.class_2960("textures/gui/options_background.png"),
                    0, 0, 0, 0, 0, this.field_22789, this.field_22790, 32, 32
            );
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            long elapsed = System.currentTimeMillis() - caughtStartMillis;
            // One WHY is added per 20 ms: 15 at 300 ms, and about 30 by the 600 ms close.
            int whyCount = (int)(elapsed / 20);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < whyCount; i++) {
                sb.append("WHY ");
                // A line break follows indices 10, 20, 30 and so on, so the first row holds 11
                // words and later rows hold 10. With 30 words the rows are 11, 10 and 9.
                if (i > 0 && i % 10 == 0) {
                    sb.append("\n");
                }
            }

            context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470("Connection Lost"), this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);

            String[] lines = sb.toString().split("\n");
            // Rows start 20 pixels above centre and are spaced 12 pixels apart, below the title
            // drawn 50 pixels above centre.
            int yPos = this.field_22790 / 2 - 20;
            for (String line : lines) {
                context.method_27534(this.field_22793, net.minecraft.class_2561.method_43470(line), this.field_22789 / 2, yPos, 0xFF0000);
                yPos += 12;
            }

            super.method_25394(context, mouseX, mouseY, delta);
        }

        @Override
        public boolean method_25422() {
            return false;
        }
    }
}
