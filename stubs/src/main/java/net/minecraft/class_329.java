// Stand-in for Minecraft's client.gui.hud.InGameHud (yarn InGameHud): the HUD drawn over the world: hotbar, chat, action bar and title.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Keeps the action-bar and title timers and draws the hotbar bar, action bar, title and chat;
 * unlike Minecraft's HUD, it draws no status bars, crosshair or hotbar items.
 */
public class class_329 {
    private static final class_2960 WIDGETS_TEXTURE = new class_2960("minecraft", "textures/gui/widgets.png");
    private final class_310 field_2035; // client
    private final class_338 field_2021; // chatHud
    private int field_2042; // ticks
    private class_2561 field_2018; // overlayMessage
    private int field_2041; // overlayRemaining
    private class_2561 field_2016; // title
    private class_2561 field_2039; // subtitle
    private int field_2023; // titleRemainTicks

    public class_329(class_310 client) {
        this.field_2035 = client;
        this.field_2021 = new class_338(client);
    }

    public class_338 method_1743() { return this.field_2021; } // getChatHud

    public int method_1738() { return this.field_2042; } // getTicks

    /**
     * tinted is ignored in this stub; Minecraft uses it to cycle the action bar's colour.
     */
    public void method_1758(class_2561 message, boolean tinted) { // setOverlayMessage
        this.field_2018 = message;
        this.field_2041 = 60;
    }

    public void method_34004(class_2561 title) { // setTitle
        this.field_2016 = title;
        this.field_2023 = 10 + 70 + 20;
    }

    public void method_34002(class_2561 subtitle) { this.field_2039 = subtitle; } // setSubtitle

    public void method_1748() { // tick
        this.field_2042++;
        if (this.field_2041 > 0) this.field_2041--;
        if (this.field_2023 > 0 && --this.field_2023 == 0) {
            this.field_2016 = null;
            this.field_2039 = null;
        }
    }

    public void method_1753(class_332 context, float tickDelta) { // render
        int width = context.method_51421(), height = context.method_51443();
        method_1759(tickDelta, context);
        if (this.field_2041 > 0 && this.field_2018 != null) context.method_27534(this.field_2035.field_1772, this.field_2018, width / 2, height - 68, 0xFFFFFF);
        if (this.field_2016 != null) {
            context.method_27534(this.field_2035.field_1772, this.field_2016, width / 2, height / 2 - 30, 0xFFFFFF);
            if (this.field_2039 != null) context.method_27534(this.field_2035.field_1772, this.field_2039, width / 2, height / 2, 0xFFFFFF);
        }
        this.field_2021.method_1805(context, this.field_2042, -1, -1);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
    }

    private void method_1759(float tickDelta, class_332 context) { // renderHotbar
        int width = context.method_51421(), height = context.method_51443();
        context.method_25302(WIDGETS_TEXTURE, width / 2 - 91, height - 22, 0, 0, 182, 22);
    }
}
