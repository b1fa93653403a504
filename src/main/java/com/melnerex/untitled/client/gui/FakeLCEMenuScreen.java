/*
 * Screen that draws nothing of its own and hands left clicks and the Up/W, Down/S and Enter/Space
 * keys to ClientRecallManager, which also decides when the screen closes. Both boolean overrides
 * return false.
 */
package com.melnerex.untitled.client.gui;

import com.melnerex.untitled.event.ClientRecallManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class FakeLCEMenuScreen extends class_437 {

    /**
     * Static copies of the last pointer position, written on every draw and shared by all
     * instances; -1 until the first draw.
     */
    public static int mouseX = -1;
    public static int mouseY = -1;
    public FakeLCEMenuScreen() {
        super(class_2561.method_43470("Legacy Menu"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        FakeLCEMenuScreen.mouseX = mouseX;
        FakeLCEMenuScreen.mouseY = mouseY;
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left Click
            // The click still goes on to super after this, so child elements see it too.
            ClientRecallManager.handleClick(mouseX, mouseY);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Handle Navigation
        if (keyCode == GLFW.GLFW_KEY_UP || keyCode == GLFW.GLFW_KEY_W) {
            ClientRecallManager.navigateUp();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN || keyCode == GLFW.GLFW_KEY_S) {
            ClientRecallManager.navigateDown();
            return true;
        }
        // Handle Confirmation
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE) {
            ClientRecallManager.clickSelected();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public boolean method_25422() { return false; }

    @Override
    public void method_25393() {
        // Checked every time this runs; once the manager reports inactive, the screen closes
        // itself.
        if (!ClientRecallManager.isActive()) {
            this.method_25419();
        }
    }
}
