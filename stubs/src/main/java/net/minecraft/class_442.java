// Stand-in for Minecraft's client.gui.screen.TitleScreen (yarn TitleScreen): the menu before a world is joined.
package net.minecraft;

public class class_442 extends class_437 {
    private final class_8020 logoDrawer = new class_8020();

    public class_442() { super(class_2561.method_43471("narrator.screen.title")); }

    @Override
    protected void method_25426() { // init
        int y = this.field_22790 / 4 + 48;
        method_2249(y, 24);
    }

    private void method_2249(int y, int spacingY) { // initWidgetsNormal
        // Both buttons only close the screen, where the game's open the world list and the server
        // list.
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), b -> this.field_22787.method_1507(null)).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.multiplayer"), b -> this.field_22787.method_1507(null)).method_46434(this.field_22789 / 2 - 100, y + spacingY, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        this.logoDrawer.method_49376(context, this.field_22789, 1.0f);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() { return false; } // shouldCloseOnEsc
}
