/*
 * Handles the Exiled event on the client: it freezes the player in place, plays an error sound
 * tied to a shared flag, and shows a black screen that ends the sequence. setFrozen captures a
 * position, and the end-of-tick handler restores it every tick while frozen. triggerJumpscare sets
 * playingError and starts ExiledErrorSoundInstance, which stops itself once the flag is false.
 * triggerCaught opens ExiledBlackScreen, whose delayed task clears that flag, sends
 * EXILED_POPUP_CLOSED to the server and closes the screen. Unfreezing is left to callers of
 * setFrozen.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientExiledJumpscareManager {

    private static boolean frozen = false;
    private static net.minecraft.class_243 frozenPos = null;

    public static boolean isFrozen() {
        return frozen;
    }

    /**
     * frozenPos is captured once, when freezing starts. With no player it stays null and the tick
     * handler does nothing. hideHud is applied whatever the value of freeze.
     */
    public static void setFrozen(boolean freeze, boolean hideHud) {
        frozen = freeze;
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (frozen && client.field_1724 != null) {
            frozenPos = client.field_1724.method_19538();
        } else {
            frozenPos = null;
        }
        if (client.field_1690 != null) {
            client.field_1690.field_1842 = hideHud;
        }
    }

    public static void registerClient() {
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each tick the movement inputs are zeroed, horizontal velocity is dropped while
            // vertical velocity is kept, and the player is put back at frozenPos. This undoes any
            // drift from that tick.
            if (frozen && client.field_1724 != null && frozenPos != null) {
                client.field_1724.field_3913.field_3905 = 0.0f;
                client.field_1724.field_3913.field_3907 = 0.0f;
                client.field_1724.field_3913.field_3904 = false;
                client.field_1724.field_3913.field_3903 = false;
                client.field_1724.method_18800(0, client.field_1724.method_18798().field_1351, 0);
                client.field_1724.method_33574(frozenPos);
            }
        });
    }

    /**
     * Shared by triggerJumpscare, the sound's tick and the screen's delayed task. Every
     * ExiledErrorSoundInstance stops itself while this is false.
     */
    public static boolean playingError = false;

    @Environment(EnvType.CLIENT)
    public static class ExiledErrorSoundInstance extends net.minecraft.class_1101 {
        /**
         * Loops ERROR03 with no delay between repeats. The player argument is not stored.
         */
        public ExiledErrorSoundInstance(net.minecraft.class_746 player) {
            super(ModSounds.ERROR03, net.minecraft.class_3419.field_15250, net.minecraft.class_1113.method_43221());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = 5.0f;
            this.field_5441 = 1.0f;
            this.field_18936 = true;
        }

        @Override
        public void method_16896() {
            if (!playingError) {
                this.method_24876(); // Stop sound
            }
        }
    }

    public static void triggerJumpscare() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;
        
        if (client.field_1724 != null) {
            // Set only when a player exists. Each call starts another instance, and all of them
            // stop together when the flag is cleared.
            playingError = true;
            client.method_1483().method_4873(new ExiledErrorSoundInstance(client.field_1724));
        }
    }

    public static void triggerCaught() {
        net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
        if (client == null) return;

        // Show the black screen unless it is already open
        if (!(client.field_1755 instanceof ExiledBlackScreen)) {
            // Keeping an already open screen preserves its startMs and popupScheduled. Repeated
            // calls therefore neither restart the timer nor start a second delayed task.
            client.method_1507(new ExiledBlackScreen());
        }
    }

    @Environment(EnvType.CLIENT)
    public static class ExiledBlackScreen extends net.minecraft.class_437 {
        /**
         * Set when the screen is constructed, so the 300 ms black cut counts from the moment
         * triggerCaught opens it.
         */
        private final long startMs = System.currentTimeMillis();
        private boolean popupScheduled = false;

        protected ExiledBlackScreen() {
            super(net.minecraft.class_2561.method_43470(""));
        }

        @Override
        public void method_25394(net.minecraft.class_332 context, int mouseX, int mouseY, float delta) {
            long elapsed = System.currentTimeMillis() - startMs;

            if (elapsed < 300) {
                // Sharp black cut
                context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
            } else {
                // Menu background
                context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
                context.method_25291(
                        new net.minecraft.class_2960("textures/gui/options_background.png"),
                        0, 0, 0, 0, 0, this.field_22789, this.field_22790, 32, 32
                );
                context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

                // Guarded per instance, so the first render after 300 ms starts exactly one
                // delayed task. The screen therefore closes about 4.8 s after it opens.
                if (!popupScheduled) {
                    popupScheduled = true;
                    // After 4.5 seconds, close the screen and send close packet
                    Thread t = new Thread(() -> {
                        try {
                            Thread.sleep(4500);
                        } catch (Exception ignored) {}
                        // The follow-up runs on the client thread through execute, not on the
                        // sleeping thread. It clears playingError, sends the packet with an empty
                        // buffer and closes whatever screen is current.
                        net.minecraft.class_310.method_1551().execute(() -> {
                            playingError = false;
                            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                                com.melnerex.untitled.network.ModNetworkMessages.EXILED_POPUP_CLOSED,
                                net.fabricmc.fabric.api.networking.v1.PacketByteBufs.empty()
                            );
                            net.minecraft.class_310.method_1551().method_1507(null);
                        });
                    });
                    // Marked as a daemon so a pending sleep does not keep the JVM running at exit.
                    t.setDaemon(true);
                    t.start();
                }
            }
        }

        @Override
        public boolean method_25422() { return false; } // no ESC

        @Override
        public boolean method_25421() { return false; } // no pause
    }
}
