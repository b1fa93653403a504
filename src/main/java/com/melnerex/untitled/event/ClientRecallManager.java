/*
 * Runs a scripted fake title menu on the client. startSequence stores the player's yaw and pitch,
 * stops all sounds and opens FakeLCEMenuScreen; the tick callback then counts ticks, pins the
 * player's motion and rotation, plays the intro at tick 100 and ends the sequence at tick 440. The
 * HUD callback draws the menu every frame from the same counter: black for 10 ticks, then a
 * scrolling panorama, logo, splash and six buttons, with a startup image fading out until tick 50.
 * The selected button lives in selectedButtonIndex, changed by mouse hover in the HUD and by
 * navigateUp, navigateDown and handleClick.
 */
package com.melnerex.untitled.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.melnerex.untitled.client.gui.FakeLCEMenuScreen;
import com.melnerex.untitled.sound.ModSounds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_7833;

public class ClientRecallManager {
    private static boolean isActive = false;
    private static int ticks = 0;
    /**
     * At the usual 20 client ticks per second, 440 ticks is 22 seconds.
     */
    private static final int MAX_TICKS = 440;

    private static float freezeYaw = 0;
    private static float freezePitch = 0;

    private static final class_2960 LCE_STARTUP = new class_2960("untitled", "textures/gui/lcestartup.png");
    private static final class_2960 PANORAMA = new class_2960("untitled", "textures/gui/panorama_legacy.png");
    private static final class_2960 XB360 = new class_2960("untitled", "textures/gui/xb360.png");
    private static final class_2960 BUTTON_TEXTURE = new class_2960("minecraft", "textures/gui/widgets.png");

    public static int selectedButtonIndex = 0;
    /**
     * -1 means no mouse position has been seen yet, so any real position on the first frame counts
     * as movement.
     */
    private static double lastMouseX = -1;
    private static double lastMouseY = -1;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 != null && client.field_1724 != null) {
                if (client.field_1687.method_27983().method_29177().method_12832().equals("buffer")) {
                    // Independent of the sequence: while in the "buffer" dimension, a subtitle
                    // sound plays whenever field_6012 is a multiple of 40 and the option checked
                    // below is true.
                    if (client.field_1724.field_6012 % 40 == 0) {
                        if (client.field_1690.method_42443().method_41753()) {
                            client.method_1483().method_4873(class_1109.method_4757(ModSounds.BUFFER_MEMORY_SUBTITLE, 1.0f, 0.00001f));
                        }
                    }
                }
            }

            if (isActive) {
                ticks++;

                if (client.field_1724 != null) {
                    // Zeroing motion and reapplying the stored angles every tick keeps the player
                    // still under the menu for the whole sequence.
                    client.field_1724.method_18800(0, 0, 0);
                    client.field_1724.method_36456(freezeYaw);
                    client.field_1724.method_36457(freezePitch);
                }

                // The intro starts after all other sounds are stopped, 90 ticks after the black
                // screen ends.
                if (ticks == 100) {
                    client.method_1483().method_4881();
                    client.method_1483().method_4873(class_1109.method_4757(ModSounds.LCE_INTRO, 1.0f, 3.0f));
                }

                // Ending clears isActive, so the HUD stops drawing from the next frame and the
                // input methods ignore further calls.
                if (ticks >= MAX_TICKS) {
                    stopSequence();
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(class_2561.method_43470("It wasn't real."), true);
                    }
                }
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (!isActive) return;

            class_310 client = class_310.method_1551();
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            // The first 10 ticks are solid black; the input methods use the same bound to ignore
            // input until the menu is drawn.
            if (ticks < 10) {
                drawContext.method_25294(0, 0, width, height, 0xFF000000);
                return;
            }

            float aspect = 2.3333333f;
            // The panorama is scaled to the screen height at a fixed 7:3 ratio; e.g. a height of
            // 480 gives a width of 1120.
            int panoramaWidth = (int)(height * aspect);

            float scrollSpeed = 0.3f;
            // The offset grows by 0.3 pixels per tick and wraps at one panorama width, and the two
            // copies drawn side by side fill the gap; e.g. at tick 100, (90 × 0.3) = 27 shifts
            // both copies 27 pixels left.
            float scrollOffset = -((ticks - 10 + tickDelta) * scrollSpeed % panoramaWidth);

            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(scrollOffset, 0, 0);
            drawContext.method_25290(PANORAMA, 0, 0, 0, 0, panoramaWidth, height, panoramaWidth, height);
            drawContext.method_25290(PANORAMA, panoramaWidth, 0, 0, 0, panoramaWidth, height, panoramaWidth, height);
            drawContext.method_51448().method_22909();

            // Layout that handleClick repeats and must keep matching: e.g. a width of 960 gives a
            // 320×57 logo at x 320, so the buttons start at y 60+57+40 = 157 and sit 26 apart.
            int logoWidth = width / 3;
            int logoHeight = (int)(logoWidth * 0.18f);
            int logoX = width / 2 - logoWidth / 2;

            // Vertical offset of the logo
            int logoY = 60;

            drawContext.method_25290(XB360, logoX, logoY, 0, 0, logoWidth, logoHeight, logoWidth, logoHeight);

            // Pulsing splash text next to the logo
            float splashScale = 1.6f + class_3532.method_15374((ticks + tickDelta) / 5.0f) * 0.15f;
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_46416(logoX + logoWidth - 60, logoY + logoHeight - 10, 0);
            drawContext.method_51448().method_22907(class_7833.field_40718.rotationDegrees(-20.0f));
            drawContext.method_51448().method_22905(splashScale, splashScale, 1.0f);
            drawContext.method_25300(client.field_1772, "Water proof!", 0, 0, 0xFFFF00);
            drawContext.method_51448().method_22909();

            // Buttons and text; hover uses the mouse position tracked by FakeLCEMenuScreen
            String[] buttons = {"Play Game", "Leaderboards", "Achievements", "Help & Options", "Minecraft Store", "Exit Game"};
            int btnWidth = 250;
            int btnHeight = 20;
            int startY = logoY + logoHeight + 40;

            double mx = FakeLCEMenuScreen.mouseX;
            double my = FakeLCEMenuScreen.mouseY;

            for (int i = 0; i < buttons.length; i++) {
                int y = startY + i * 26;

                boolean hoveredBox = mx >= width / 2 - btnWidth / 2 && mx <= width / 2 + btnWidth / 2 && my >= y && my <= y + btnHeight;

                // Hover takes the selection only when the mouse moved since the last frame, so a
                // still cursor does not undo keyboard navigation, and the focus sound plays only
                // when the index actually changes.
                if (hoveredBox && (mx != lastMouseX || my != lastMouseY)) {
                    if (selectedButtonIndex != i) {
                        selectedButtonIndex = i;
                        client.method_1483().method_4873(class_1109.method_4758(ModSounds.UI_FOCUS, 1.0F));
                    }
                }

                boolean active = (i == selectedButtonIndex);
                // The texture row v is 86 for the active button and 66 otherwise.
                int v = 46 + (active ? 2 : 1) * 20;

                if (active) {
                    // Shader colour is global render state, which is why it is reset right after
                    // the active button is drawn.
                    RenderSystem.setShaderColor(0.7f, 0.7f, 1f, 1f);
                }
                // The 250-wide button is built from two 125-wide halves: the first read from u 0
                // and the second from u 75, i.e. the left and right ends of a 200-wide source row.
                drawContext.method_25302(BUTTON_TEXTURE, width / 2 - btnWidth / 2, y, 0, v, btnWidth / 2, btnHeight);
                drawContext.method_25302(BUTTON_TEXTURE, width / 2 - btnWidth / 2 + btnWidth / 2, y, 200 - btnWidth / 2, v, btnWidth / 2, btnHeight);
                if (active) {
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                }

                // Turn text yellow when active
                int textColor = active ? 0xFFFFAA : 0xFFFFFF;

                drawContext.method_25300(client.field_1772, buttons[i], width / 2, y + 6, textColor);
            }

            lastMouseX = mx;
            lastMouseY = my;

            if (ticks < 50) {
                drawContext.method_51448().method_22903();
                // Raised to z 400 so the fading overlay covers everything drawn before it.
                drawContext.method_51448().method_46416(0, 0, 400);

                float alpha = 1.0f;
                if (ticks > 30) {
                    // Fully opaque until tick 30, then fading over 20 ticks; e.g. at tick 40 alpha
                    // is 0.5 and a is 127.
                    alpha = Math.max(0, 1.0f - ((ticks - 30 + tickDelta) / 20.0f));
                }

                int a = (int)(alpha * 255);
                if (a > 0) {
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();

                    // The black backdrop takes the same alpha, so it fades together with the
                    // image.
                    drawContext.method_25294(0, 0, width, height, (a << 24) | 0x000000);

                    drawContext.method_51422(1f, 1f, 1f, alpha);
                    drawContext.method_25290(LCE_STARTUP, 0, 0, 0, 0, width, height, width, height);
                    drawContext.method_51422(1f, 1f, 1f, 1f);

                    RenderSystem.disableBlend();
                }
                drawContext.method_51448().method_22909();
            }
        });
    }

    public static void startSequence() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        isActive = true;
        // Resets all per-run state so each run starts on the black screen with the first button
        // selected.
        ticks = 0;
        selectedButtonIndex = 0;
        lastMouseX = -1;
        lastMouseY = -1;
        freezeYaw = client.field_1724.method_36454();
        freezePitch = client.field_1724.method_36455();

        client.method_1483().method_4881();
        client.method_1507(new FakeLCEMenuScreen());
    }

    public static void navigateUp() {
        if (!isActive || ticks < 10) return;
        selectedButtonIndex--;
        // Selection wraps over the six buttons: up from 0 goes to 5, and down from 5 goes to 0.
        if (selectedButtonIndex < 0) selectedButtonIndex = 5;
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(ModSounds.UI_FOCUS, 1.0F));
    }

    public static void navigateDown() {
        if (!isActive || ticks < 10) return;
        selectedButtonIndex++;
        if (selectedButtonIndex > 5) selectedButtonIndex = 0;
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(ModSounds.UI_FOCUS, 1.0F));
    }

    /**
     * Only plays the click sound; no button action follows.
     */
    public static void clickSelected() {
        if (!isActive || ticks < 10) return;
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(ModSounds.UI_CLICK, 1.0F));
    }

    /**
     * Hit-testing repeats the HUD layout, so any constant changed there must change here too; the
     * first button containing the point is selected and clicked.
     */
    public static void handleClick(double mouseX, double mouseY) {
        if (!isActive || ticks < 10) return;
        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        int logoWidth = width / 3;
        int logoHeight = (int)(logoWidth * 0.18f);
        int logoY = 60;
        int startY = logoY + logoHeight + 40;
        int btnWidth = 250;
        int btnHeight = 20;

        for (int i = 0; i < 6; i++) {
            int y = startY + i * 26;
            if (mouseX >= width / 2 - btnWidth / 2 && mouseX <= width / 2 + btnWidth / 2 &&
                    mouseY >= y && mouseY <= y + btnHeight) {
                selectedButtonIndex = i;
                clickSelected();
                break;
            }
        }
    }

    public static void stopSequence() {
        class_310 client = class_310.method_1551();
        isActive = false;
        // Stopping all sounds also cuts the intro started at tick 100.
        client.method_1483().method_4881();
    }

    public static boolean isActive() { return isActive; }
}
