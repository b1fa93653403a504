/*
 * Stages a scripted client-side fake disconnect. startEvent arms a tick counter, and tick advances
 * it once per client tick after registerClient hooks it in. Fixed counter values switch screens:
 * black at tick 1, a "Connection Lost" screen at tick 7, and limbo from tick 87, which lowers
 * render distance to 2 and plays a sound. During limbo the HUD callback draws a dim veil and black
 * glitch blocks, and at limbo tick 1680 exitLimbo restores the render distance, stops the sound
 * and posts a chat message. All state is static, so one sequence runs at a time, and calling
 * startEvent again restarts the count from zero.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class FakeDisconnectThing {

    /**
     * True from tick 87 until exitLimbo; both tick and the HUD callback read it, and the HUD draws
     * nothing while it is false.
     */
    public static boolean isLimboActive = false;
    /**
     * Ticks since startEvent. Limbo time is this minus 87, so the sequence ends at tick 87 + 1680
     * = 1767.
     */
    private static int ticks = 0;
    private static boolean sequenceStarted = false;
    private static int originalRenderDistance = -1;

    public static void startEvent() {
        class_310 client = class_310.method_1551();
        // Returning here leaves sequenceStarted unchanged, so no sequence is armed without a
        // client.
        if (client == null) return;
        sequenceStarted = true;
        ticks = 0;
    }

    public static void tick(class_310 client) {
        if (!sequenceStarted) return;
        ticks++;

        // Each stage fires on an exact equality, so it runs once per sequence. The black screen
        // shows for 6 ticks and the disconnect screen for 80 ticks before limbo.
        if (ticks == 1) {
            client.method_1507(new BlackScreen());
            if (client.field_1705 != null) {
                client.field_1705.method_1743().method_1808(false);
            }
        }

        if (ticks == 7) {
            client.method_1507(new FakeDisconnectScreen());
        }

        if (ticks == 87) {
            // Closes the screen only if it is still the fake disconnect one, so a screen opened in
            // the meantime is left open.
            if (client.field_1755 instanceof FakeDisconnectScreen) {
                client.method_1507(null);
            }
            enterLimbo(client);
        }

        if (isLimboActive) {
            // Example: at tick 1757 this is 1670 and the dirt screen opens, black follows at 1762,
            // and the exit runs at 1767.
            int limboTicks = ticks - 87;

            if (limboTicks == 1670) {
                client.method_1507(new DirtScreen());
            }
            if (limboTicks == 1675) {
                client.method_1507(new BlackScreen());
            }

            if (limboTicks == 1680) {
                if (client.field_1755 instanceof BlackScreen) {
                    client.method_1507(null);
                }
                exitLimbo(client);
            }
        }
    }

    private static void enterLimbo(class_310 client) {
        isLimboActive = true;
        // Saved before the next line overwrites it with 2, so exitLimbo can put it back. -1 means
        // nothing was saved.
        originalRenderDistance = (int) client.field_1690.method_42503().method_41753();

        client.field_1690.method_42503().method_41748(2);

        if (client.field_1724 != null) {
            client.field_1724.method_5783(ModSounds.FAKE_CLARK, 1.0f, 1.0f);
        }
    }

    private static void exitLimbo(class_310 client) {
        isLimboActive = false;
        sequenceStarted = false;

        if (originalRenderDistance != -1 && client.field_1690 != null) {
            client.field_1690.method_42503().method_41748(originalRenderDistance);
        }

        // No category is given, so the sound with this id is stopped in whatever category it
        // plays.
        client.method_1483().method_4875(new class_2960("untitled", "fake_clark"), null);

        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("Recovered from unexpected memory failure"), false);
        }
    }

    public static void registerClient() {
        // Runs at the end of every client tick, but tick returns at once while no sequence is
        // armed.
        ClientTickEvents.END_CLIENT_TICK.register(FakeDisconnectThing::tick);

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (!isLimboActive) return;

            class_310 client = class_310.method_1551();
            // Same 87-tick offset as in tick, so the overlay and the screen swaps agree on limbo
            // time.
            int limboTicks = ticks - 87;

            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            // Alpha 0x40 gives a translucent black veil over the whole scaled window, redrawn
            // every frame.
            drawContext.method_25294(0, 0, width, height, 0x40000000);

            // For limbo ticks 1571 to 1590, 15 random black rectangles of 10 to 69 pixels per side
            // are drawn, new ones each frame, so they flicker. Ticks 1591 to 1599 are fully black,
            // 70 ticks before the dirt screen.
            if (limboTicks > 1570 && limboTicks <= 1590) {
                for (int i = 0; i < 15; i++) {
                    int x = (int) (Math.random() * width);
                    int y = (int) (Math.random() * height);
                    int w = (int) (Math.random() * 60) + 10;
                    int h = (int) (Math.random() * 60) + 10;
                    drawContext.method_25294(x, y, x + w, y + h, 0xFF000000);
                }
            }

            if (limboTicks > 1590 && limboTicks < 1600) {
                drawContext.method_25294(0, 0, width, height, 0xFF000000);
            }
        });
    }

    /**
     * Imitates a lost-connection screen with a title, a grey message and a back-to-menu button
     * whose action is empty, so clicking it does nothing.
     */
    public static class FakeDisconnectScreen extends class_437 {
        private int screenTicks = 0;

        protected FakeDisconnectScreen() {
            super(class_2561.method_43470("Connection Lost"));
        }

        @Override
        protected void method_25426() {
            super.method_25426();
            // The button's top is height / 2 + 29; for a height of 240 that is 149, below the two
            // text lines.
            this.method_37063(class_4185.method_46430(
                            class_2561.method_43471("gui.toMenu"),
                            (button) -> {})
                    .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 2 + 9 * 2 / 2 + 20, 200, 20)
                    .method_46431());
        }

        @Override
        public void method_25393() {
            super.method_25393();
            // Counts ticks while this screen is open; render uses the count to start the glitch
            // blocks.
            this.screenTicks++;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // Tints the tiled background to a quarter brightness, then resets the colour so the
            // text and buttons draw untinted.
            context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
            context.method_25291(new class_2960("textures/gui/options_background.png"), 0, 0, 0, 0.0f, 0.0f, this.field_22789, this.field_22790, 32, 32);
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 30, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470("Memory resources exhausted"), this.field_22789 / 2, this.field_22790 / 2 - 10, 0xAAAAAA);

            super.method_25394(context, mouseX, mouseY, delta);

            if (this.screenTicks > 60) {
                // After 60 screen ticks, progress climbs from 0 to 1 over 20 ticks. At 70 ticks it
                // is 0.5, so rectangle sides reach 10 + 450 pixels and the screen floods with
                // black before limbo closes it.
                float progress = Math.min(1.0f, (this.screenTicks - 60) / 20.0f);
                for (int i = 0; i < 20; i++) {
                    int x = (int) (Math.random() * this.field_22789);
                    int y = (int) (Math.random() * this.field_22790);
                    int w = (int) (Math.random() * (50 + (800 * progress))) + 10;
                    int h = (int) (Math.random() * (50 + (800 * progress))) + 10;
                    context.method_25294(x, y, x + w, y + h, 0xFF000000);
                }
            }
        }

        @Override
        public boolean method_25422() {
            // Returning false keeps Escape from closing the screen; the two screens below do the
            // same.
            return false;
        }
    }

    public static class BlackScreen extends class_437 {
        protected BlackScreen() { super(class_2561.method_43470("")); }
        @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000); }
        @Override public boolean method_25422() { return false; }
    }

    /**
     * Shown for 5 ticks at the end of limbo, between the glitch and the final black screen.
     */
    public static class DirtScreen extends class_437 {
        protected DirtScreen() { super(class_2561.method_43470("")); }
        @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_51422(0.25f, 0.25f, 0.25f, 1.0f);
            context.method_25291(new class_2960("textures/gui/options_background.png"), 0, 0, 0, 0.0f, 0.0f, this.field_22789, this.field_22790, 32, 32);
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        }
        @Override public boolean method_25422() { return false; }
    }
}
