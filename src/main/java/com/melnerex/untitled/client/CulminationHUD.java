/*
 * Shows a centred "SOULS: n" counter at the top of the screen while a culmination sequence runs.
 * The network receiver copies the count from packets into shared static state on the client
 * thread. The HUD callback draws only while that state is active. The first packet starts a
 * left-to-right reveal, a drop in the count triggers a short flash, and a count of zero or less
 * ends the display.
 */
package com.melnerex.untitled.client;

import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class CulminationHUD {
    private static boolean active = false;
    /**
     * The first comparison is against this 7, so a first packet with fewer than 7 souls also
     * triggers the hit flash.
     */
    private static int souls = 7;
    private static long startTime = 0;
    /**
     * 0 means no loss has been seen yet, and renderHUD skips the flash while it is 0.
     */
    private static long lastSoulDownTick = 0;

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ModNetworkMessages.CULMINATION_SOUL_UPDATE, (client, handler, buf, responseSender) -> {
            // The int is read here, before client.execute defers the state update to the client
            // thread where renderHUD reads the same fields.
            int currentSouls = buf.readInt();
            client.execute(() -> {
                if (!active) {
                    active = true;
                    startTime = class_156.method_658();
                }
                if (souls > currentSouls) {
                    if (active) {
                        lastSoulDownTick = class_156.method_658();
                    }
                }
                souls = currentSouls;
                if (souls <= 0) {
                    // Deactivating does not reset souls or timestamps. The next packet
                    // re-activates and restarts the reveal with a fresh startTime.
                    active = false;
                }
            });
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            if (active) {
                renderHUD(drawContext);
            }
        });
    }

    private static void renderHUD(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) return;

        long elapsed = class_156.method_658() - startTime;
        
        String baseText = "SOULS: " + souls;
        String renderText = baseText;

        // During the first 5000 ms, characters are revealed left to right. At 2500 ms, 4 of the 8
        // characters in "SOULS: 7" are plain. The rest, except the colon and space, are wrapped in
        // §k…§r so they draw as scrambled glyphs.
        if (elapsed < 5000) {
            float progress = (float) elapsed / 5000f;
            int clearChars = (int) (baseText.length() * progress);
            
            StringBuilder mixed = new StringBuilder();
            for(int i = 0; i < baseText.length(); i++) {
                if (i < clearChars || baseText.charAt(i) == ' ' || baseText.charAt(i) == ':') {
                    mixed.append(baseText.charAt(i));
                } else {
                    mixed.append("§k").append(baseText.charAt(i)).append("§r");
                }
            }
            renderText = mixed.toString();
        }

        int width = client.method_22683().method_4486();
        // Width is measured on baseText, so the added formatting codes do not shift the centring.
        int textWidth = client.field_1772.method_1727(baseText);
        
        int x = (width - textWidth) / 2;
        int y = 10;

        // Lampo e ingrandimento dopo la perdita di un'anima
        long timeSinceHit = class_156.method_658() - lastSoulDownTick;
        float scale = 1.0f;
        
        int r = 255, g = 0, b = 0;

        // For 500 ms after a loss, t runs from 0 to 1. The scale shrinks from 1.3 to 1.0 while
        // green and blue fall from 255 to 0, fading white into red. At 250 ms the scale is 1.15
        // and the colour is (255,127,127).
        if (lastSoulDownTick > 0 && timeSinceHit <= 500) {
            float t = (float) timeSinceHit / 500f;
            // Terminiamo con 1.0f per impedire lo stiramento o il croppaggio in base all'interpolazione
            scale = 1.3f - 0.3f * t; 
            
            // Da bianco a rosso puro
            g = (int)(255 * (1.0f - t));
            b = (int)(255 * (1.0f - t));
        }

        int rgb = (r << 16) | (g << 8) | b;
        
        context.method_51448().method_22903();
        float centerX = x + textWidth / 2f;
        float centerY = y + client.field_1772.field_2000 / 2f;
        // Scaling between the two translates enlarges the text about its centre rather than about
        // the screen origin.
        context.method_51448().method_46416(centerX, centerY, 0);
        context.method_51448().method_22905(scale, scale, 1.0f);
        context.method_51448().method_46416(-centerX, -centerY, 0);

        context.method_27535(client.field_1772, class_2561.method_43470(renderText.replace("§", "§")), x, y, rgb);
        
        context.method_51448().method_22909();
    }
}
