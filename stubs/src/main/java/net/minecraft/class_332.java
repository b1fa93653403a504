// Stand-in for Minecraft's client.gui.DrawContext (yarn DrawContext): keeps what one frame draws (text, rectangles, textures) at its screen position.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Vector4f;

/**
 * Records each draw call as a Drawn entry instead of rendering it, unlike Minecraft's DrawContext;
 * only the top-left corner goes through the matrix stack, so width and height stay unscaled.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    /** What was drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    /** One thing drawn: kind is "text", "fill" or "texture"; x, y is its top-left corner on screen. */
    public record Drawn(String kind, String text, int x, int y, int width, int height, int color) {}

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    public class_4587 method_51448() { return this.matrices; } // getMatrices
    public int method_51421() { return this.client.method_22683().method_4486(); } // getScaledWindowWidth
    public int method_51443() { return this.client.method_22683().method_4502(); } // getScaledWindowHeight

    private int[] onScreen(float x, float y) {
        Vector4f v = this.matrices.method_23760().method_23761().transform(new Vector4f(x, y, 0, 1));
        return new int[] {Math.round(v.x()), Math.round(v.y())};
    }

    private void record(String kind, String text, int x, int y, int width, int height, int color) {
        int[] p = onScreen(x, y);
        this.drawn.add(new Drawn(kind, text, p[0], p[1], width, height, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        record("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color);
    }

    public void method_51422(float red, float green, float blue, float alpha) { RenderSystem.setShaderColor(red, green, blue, alpha); } // setShaderColor

    /**
     * Formatting codes are stripped and the text is recorded in one colour, where Minecraft would
     * apply them.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) { // drawText
        if (text == null) return 0;
        String plain = class_327.strip(text);
        record("text", plain, x, y, renderer.method_1727(plain), renderer.field_2000, color);
        return x + renderer.method_1727(plain) + (shadow ? 1 : 0);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) { return method_51433(renderer, text, x, y, color, true); } // drawTextWithShadow
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { return text == null ? 0 : method_51433(renderer, text.getString(), x, y, color, true); } // drawTextWithShadow
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) { return text == null ? 0 : method_51433(renderer, text.getString(), x, y, color, true); } // drawTextWithShadow

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        if (text != null) method_51433(renderer, text, centerX - renderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        if (text != null) method_25300(renderer, text.getString(), centerX, y, color);
    }

    /** A tooltip beside the pointer: its lines from the top down, the first one set apart. */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) { // drawTooltip
        // Unlike Minecraft, this draws no background box and does not move the tooltip to keep it
        // on screen.
        for (int i = 0, lineY = y - 12; i < lines.size(); lineY += i == 0 ? 12 : 10, i++) method_27535(renderer, lines.get(i), x + 12, lineY, 0xFFFFFFFF);
    }

    public void method_51440(class_327 renderer, class_5348 text, int x, int y, int width, int color) { // drawTextWrapped
        for (class_5481 line : renderer.method_1728(text, width)) {
            method_51433(renderer, line.getString(), x, y, color, false);
            y += renderer.field_2000;
        }
    }

    /**
     * u, v and the texture size are ignored here; only the texture id and the target rectangle are
     * recorded.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // drawTexture
        record("texture", String.valueOf(texture), x, y, width, height, 0);
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) { // drawTexture
        record("texture", String.valueOf(texture), x, y, width, height, 0);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) { // drawTexture
        record("texture", String.valueOf(texture), x, y, width, height, 0);
    }

    public void method_51452() { this.vertexConsumers.method_22993(); } // draw

    /** The frame as lines: each text; rectangles and textures summed up by colour or texture. */
    public List<String> lines() {
        List<String> out = new ArrayList<>();
        Map<String, int[]> shapes = new LinkedHashMap<>();
        for (Drawn d : this.drawn) {
            if (d.kind().equals("text")) {
                if (!d.text().isBlank()) out.add(d.text());
                continue;
            }
            String key = d.kind().equals("fill") ? String.format("fill #%08X", d.color()) : "texture " + d.text();
            int[] s = shapes.get(key);
            if (s == null) shapes.put(key, new int[] {1, d.x(), d.y(), d.width(), d.height()});
            else s[0]++;
        }
        shapes.forEach((key, s) -> out.add(s[0] == 1 ? String.format("[%s at %d,%d size %dx%d]", key, s[1], s[2], s[3], s[4]) : String.format("[%s x%d]", key, s[0])));
        return out;
    }
}
