/*
 * Draws one camera-facing textured quad over a vertical column of transporter blocks. Only the
 * bottom block of a column draws. It counts the transporter blocks above it, centres the quad at
 * half that height and jitters it randomly. It then turns the quad toward the camera and stretches
 * it over the column. The context stored by the constructor supplies the camera at render time.
 */
package com.melnerex.untitled.block.entity.client;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.block.entity.TransporterBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class TransporterBlockEntityRenderer implements class_827<TransporterBlockEntity> {
    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/transporter_billboard.png");
    private final class_5614.class_5615 context;

    public TransporterBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.context = ctx;
    }

    @Override
    public void method_3569(TransporterBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_1937 world = entity.method_10997();
        class_2338 pos = entity.method_11016();

        // Solo il blocco più basso renderizza la billboard
        if (world != null && world.method_8320(pos.method_10074()).method_27852(ModBlocks.TRANSPORTER)) {
            // Any block with a transporter directly below stops here, so a stack of N blocks draws
            // one quad, not N.
            return;
        }

        // Calcolo l'altezza della struttura
        int height = 1;
        // Counting starts at 1 for this block and probes upward one block at a time. With three
        // stacked transporters, the probe at offset 3 finds no transporter, leaving height 3. With
        // a null world the loop is skipped and height stays 1.
        while (world != null && world.method_8320(pos.method_10086(height)).method_27852(ModBlocks.TRANSPORTER)) {
            height++;
        }

        matrices.method_22903();

        // Math.random runs on every frame, so the quad jumps by up to ±0.025 blocks per axis each
        // frame. The shake is not tied to world time.
        double dx = (Math.random() - 0.5) * 0.05;
        double dy = (Math.random() - 0.5) * 0.05;
        double dz = (Math.random() - 0.5) * 0.05;

        // Centriamo la texture verticalmente tenendo conto dell'altezza e lanciamo il tremolio
        matrices.method_22904(0.5 + dx, height / 2.0 + dy, 0.5 + dz);

        // The camera is read on each call from the dispatcher in the stored context, so the
        // rotation follows the current view.
        class_4184 camera = this.context.method_32139().field_4344;
        
        // Billboard Rotation
        matrices.method_22907(camera.method_23767());
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180));

        // Scala verticale sull'intera altezza della struttura
        matrices.method_22905(1.5f, 1.5f * height, 1.0f);

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23576(TEXTURE));
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        Matrix3f matrix3f = matrices.method_23760().method_23762();

        // The quad spans -0.5..0.5 before scaling, so it ends up 1.5 blocks wide and 1.5 × height
        // tall. For height 3 it is 4.5 blocks tall, centred at y = 1.5. V runs from 1 at the
        // bottom to 0 at the top, keeping the texture upright.
        vertexConsumer.method_22918(matrix4f, -0.5f, -0.5f, 0.0f).method_1336(255, 255, 255, 255).method_22913(0.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 1.0f, 0.0f).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, -0.5f, 0.0f).method_1336(255, 255, 255, 255).method_22913(1.0f, 1.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 1.0f, 0.0f).method_1344();
        vertexConsumer.method_22918(matrix4f, 0.5f, 0.5f, 0.0f).method_1336(255, 255, 255, 255).method_22913(1.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 1.0f, 0.0f).method_1344();
        vertexConsumer.method_22918(matrix4f, -0.5f, 0.5f, 0.0f).method_1336(255, 255, 255, 255).method_22913(0.0f, 0.0f).method_22922(overlay).method_22916(light).method_23763(matrix3f, 0.0f, 1.0f, 0.0f).method_1344();

        matrices.method_22909();
    }
}
