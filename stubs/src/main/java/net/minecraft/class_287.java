// Stand-in for Minecraft's client.render.BufferBuilder (yarn BufferBuilder): counts the vertices written between begin and end (nothing reaches a GPU).
package net.minecraft;

public class class_287 implements class_4588 {
    private boolean building;
    private class_293.class_5596 drawMode = class_293.class_5596.field_27382;
    private class_293 format = class_290.field_1580;
    private int vertexCount;
    private boolean auto;

    public class_287() {}

    /** A buffer that begins itself on first use, as the buffers of the entity vertex consumers do. */
    public static class_287 autoBegin(class_293 format) {
        class_287 b = new class_287();
        b.auto = true;
        b.format = format;
        return b;
    }

    public void method_1328(class_293.class_5596 drawMode, class_293 format) { // begin
        if (this.building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.drawMode = drawMode;
        this.format = format;
        this.vertexCount = 0;
    }

    public boolean method_22893() { return this.building; } // isBuilding

    public int vertexCount() { return this.vertexCount; }

    public class_287.class_7433 method_1326() { // end
        // An auto buffer that was never written ends here with zero vertices instead of throwing,
        // unlike the game's BufferBuilder.
        if (!this.building && !this.auto) throw new IllegalStateException("Not building!");
        class_7433 built = new class_7433(this.drawMode, this.format, this.vertexCount);
        this.building = false;
        this.vertexCount = 0;
        return built;
    }

    /**
     * Each write only checks or starts building and stores no vertex data, unlike the game's
     * BufferBuilder, which writes its elements into a byte buffer.
     */
    private class_4588 write() {
        if (!this.building) {
            if (!this.auto) throw new IllegalStateException("Not building!");
            this.building = true;
        }
        return this;
    }

    @Override public class_4588 method_22912(double x, double y, double z) { return write(); } // vertex
    @Override public class_4588 method_1336(int r, int g, int b, int a) { return write(); } // color
    @Override public class_4588 method_22913(float u, float v) { return write(); } // texture
    @Override public class_4588 method_22917(int u, int v) { return write(); } // overlay
    @Override public class_4588 method_22921(int u, int v) { return write(); } // light
    @Override public class_4588 method_22914(float x, float y, float z) { return write(); } // normal
    @Override public void method_1344() { write(); this.vertexCount++; } // next

    /** What one begin..end wrote. */
    public static class class_7433 { // BuiltBuffer
        public final class_293.class_5596 drawMode;
        public final class_293 format;
        public final int vertexCount;

        class_7433(class_293.class_5596 drawMode, class_293 format, int vertexCount) {
            this.drawMode = drawMode;
            this.format = format;
            this.vertexCount = vertexCount;
        }
    }
}
