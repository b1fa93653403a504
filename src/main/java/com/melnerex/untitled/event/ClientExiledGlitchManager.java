package com.melnerex.untitled.event;

import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/**
 * Client-side glitch shown while an Exiled attack chase runs. startGlitch turns it on and
 * stopGlitch turns it off; in between, every frame draws torn magenta and black bars across the
 * screen, reshuffled each frame. All state is static, so a second start while active changes
 * nothing.
 */
public class ClientExiledGlitchManager {
    public static boolean isActive = false;
    private static final Random random = new Random();

    public static void registerClient() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (!isActive) return;

            class_310 client = class_310.method_1551();
            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            // Between 3 and 8 bars a frame, each 2 to 17 px high, spanning the whole width with a
            // random horizontal tear.
            int bars = 3 + random.nextInt(6);
            for (int i = 0; i < bars; i++) {
                int y = random.nextInt(Math.max(1, height));
                int barHeight = 2 + random.nextInt(16);
                int shift = random.nextInt(41) - 20;
                int color = random.nextBoolean() ? 0x80F800F8 : 0xA0000000;
                drawContext.method_25294(shift, y, width + shift, y + barHeight, color);
            }
        });
    }

    public static void startGlitch() {
        isActive = true;
    }

    public static void stopGlitch() {
        isActive = false;
    }
}
