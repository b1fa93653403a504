// Stand-in for Minecraft's client.render.GameRenderer (yarn GameRenderer): one frame: the world (entities, block entities, world events, hand), the HUD, then the screen.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color"), POSITION_TEX = new class_5944("position_tex");
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private class_279 field_4024; // postProcessor
    /** What the last frame drew. */
    public class_332 lastFrame;

    public class_757(class_310 client) { this.client = client; }

    public static class_5944 method_34540() { return POSITION_COLOR; } // getPositionColorProgram
    public static class_5944 method_34542() { return POSITION_TEX; } // getPositionTexProgram

    public class_4184 method_19418() { return this.camera; } // getCamera

    /**
     * This only records the id; no post-effect is loaded or applied, as the game's renderer would.
     */
    private void method_3168(class_2960 id) { this.field_4024 = new class_279(id); } // loadPostProcessor

    public void method_3192(float tickDelta, long startTime, boolean tick) { // render
        class_286.resetFrame();
        this.client.method_22940().method_23000().drawn.clear();
        if (tick && this.client.field_1687 != null && this.client.field_1724 != null) method_3188(tickDelta, startTime, new class_4587());
        class_332 context = new class_332(this.client, this.client.method_22940().method_23000());
        if (this.client.field_1687 != null && (!this.client.field_1690.field_1842 || this.client.field_1755 != null)) {
            this.client.field_1705.method_1753(context, tickDelta);
        }
        if (this.client.method_18506() != null) this.client.method_18506().method_25394(context, this.client.mouseX(), this.client.mouseY(), tickDelta);
        else if (this.client.field_1755 != null) this.client.field_1755.method_25394(context, this.client.mouseX(), this.client.mouseY(), tickDelta);
        context.method_51452();
        this.lastFrame = context;
        if (!context.method_51448().method_22911()) throw new IllegalStateException("Pose stack not empty");
    }

    public void method_3188(float tickDelta, long limitTime, class_4587 matrices) { // renderWorld
        class_315 options = this.client.field_1690;
        this.camera.method_19321(this.client.field_1687, this.client.field_1724, !options.method_31044().method_31034(), options.method_31044().method_31035(), tickDelta);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(this.camera.method_19329()));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(this.camera.method_19330() + 180.0f));
        // The field of view is the raw option and the aspect ratio is fixed at 854 by 480, whereas
        // the game adjusts the field of view and takes the aspect ratio from the window.
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(options.method_41808().method_41753()), 854f / 480f, 0.05f, options.method_42503().method_41753() * 64f);
        this.client.field_1769.method_22710(matrices, tickDelta, limitTime, false, this.camera, this, projection);
        method_3172(matrices, this.camera, tickDelta);
    }

    /** The hand, in first person when the HUD shows. */
    private void method_3172(class_4587 matrices, class_4184 camera, float tickDelta) { // renderHand
        // Nothing is drawn between the push and the pop, unlike the game, which draws the held
        // items here.
        if (!this.client.field_1690.method_31044().method_31034() || this.client.field_1690.field_1842) return;
        matrices.method_22903();
        matrices.method_22909();
    }
}
