// Stand-in for Minecraft's client.gui.screen.Screen (yarn Screen): a screen, its widgets, keys and clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068, class_364 {
    public class_310 field_22787; // client
    public int field_22790; // height
    public class_327 field_22793; // textRenderer
    public final class_2561 field_22785; // title
    public int field_22789; // width
    public final List<class_364> children = new ArrayList<>();
    private boolean initialized;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Sizes the screen; builds its widgets the first time it is shown. */
    public final void method_25423(class_310 client, int width, int height) { // init
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!this.initialized) method_25426();
        this.initialized = true;
    }

    public class_2561 method_25440() { return this.field_22785; } // getTitle
    public List<class_364> method_25396() { return this.children; } // children
    public <T extends class_364> T method_37063(T child) { this.children.add(child); return child; } // addDrawableChild
    protected void method_37067() { this.children.clear(); } // clearChildren
    public void method_25419() { this.field_22787.method_1507(null); } // close
    protected void method_25426() {} // init
    public void method_25432() {} // removed
    public void method_25420(class_332 context) { context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010); } // renderBackground
    public boolean method_25422() { return true; } // shouldCloseOnEsc
    public boolean method_25421() { return true; } // shouldPause
    public void method_25393() {} // tick

    public static List<class_2561> method_25408(class_310 client, class_1799 stack) { return stack.method_7950(client.field_1724, class_1836.field_41070); } // getTooltipFromItem

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        for (class_364 child : new ArrayList<>(this.children)) if (child instanceof class_4068 d) d.method_25394(context, mouseX, mouseY, delta);
    }

    /** Escape closes the screen when it allows it. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        for (class_364 child : new ArrayList<>(this.children)) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }
}
