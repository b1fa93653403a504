// Stand-in for Minecraft's client.gui.hud.ChatHud (yarn ChatHud): the chat lines, shown for ten seconds after they arrive.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final class_310 client;
    /** Messages, newest last, with the HUD tick they arrived at. */
    private final List<Object[]> messages = new ArrayList<>();

    public class_338(class_310 client) { this.client = client; }

    public void method_1812(class_2561 message) { this.messages.add(new Object[] {message, this.client.field_1705.method_1738()}); } // addMessage

    public void method_1808(boolean clearHistory) { this.messages.clear(); } // clear

    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY) { // render
        int y = context.method_51443() - 48;
        for (int i = this.messages.size() - 1; i >= 0 && y > 0; i--) {
            Object[] m = this.messages.get(i);
            if (currentTick - (int) m[1] >= 200) break;
            context.method_27535(this.client.field_1772, (class_2561) m[0], 4, y, 0xFFFFFF);
            y -= 9;
        }
    }
}
