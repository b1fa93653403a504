// Stand-in for Minecraft's client.gui.widget.ClickableWidget (yarn ClickableWidget): a widget with a box and a label.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    public boolean field_22763 = true; // active
    public boolean field_22764 = true; // visible
    protected int x, y, width, height;
    private final class_2561 message;
    protected boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_49606() { return this.hovered; } // isHovered
    public class_2561 method_25369() { return this.message; } // getMessage
    @Override public int method_25364() { return this.height; } // getHeight
    @Override public int method_25368() { return this.width; } // getWidth
    @Override public int method_46426() { return this.x; } // getX
    @Override public int method_46427() { return this.y; } // getY

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        if (!this.field_22764) return;
        this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta); // renderButton

    public void method_25348(double mouseX, double mouseY) {} // onClick

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        if (!this.field_22763 || !this.field_22764 || button != 0) return false;
        if (mouseX < this.x || mouseY < this.y || mouseX >= this.x + this.width || mouseY >= this.y + this.height) return false;
        // Unlike Minecraft, where a valid click first plays the widget's press sound, this stub
        // goes straight to onClick with no sound.
        method_25348(mouseX, mouseY);
        return true;
    }
}
