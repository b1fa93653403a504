/*
 * Wraps the block in a slightly enlarged cube textured with the vanilla cloud image, using a
 * render layer whose offset grows with world time. method_3569 computes that offset, scales the
 * matrix about the block centre and emits six faces of four vertices each. The private vertex
 * helper writes each vertex as opaque white with the caller's light.
 */
package com.melnerex.untitled.block.entity.client;

import com.melnerex.untitled.block.entity.RemnantBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class RemnantBlockEntityRenderer implements class_827<RemnantBlockEntity> {
	private static final class_2960 CLOUD_TEXTURE = new class_2960("minecraft", "textures/environment/clouds.png");

	public RemnantBlockEntityRenderer(class_5614.class_5615 ctx) {
	}

	@Override
	public void method_3569(RemnantBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
		// Adding tickDelta interpolates between ticks so the offset moves smoothly every frame. At
		// 0.005 per tick the offset grows by 1 every 200 ticks.
		float time = entity.method_10997().method_8510() + tickDelta;
		float offset = time * 0.005f;
		
		class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23018(CLOUD_TEXTURE, offset, offset));
		
		matrices.method_22903();
		// Scaliamo leggermente la texture per evitare z-fighting con il blocco
		matrices.method_22904(0.5, 0.5, 0.5);
		// Translating to the centre, scaling, then translating back grows the cube evenly about
		// the centre. Without the first translate it would grow toward the +X/+Y/+Z corner.
		matrices.method_22905(1.02f, 1.02f, 1.02f);
		matrices.method_22904(-0.5, -0.5, -0.5);

		// Both matrices are read after the transforms, so every vertex and normal below carries
		// the 1.02 scale.
		Matrix4f matrix = matrices.method_23760().method_23761();
		Matrix3f normal = matrices.method_23760().method_23762();

		// Corners span 0..1 before the scale, which becomes 0.5 ± 0.51, i.e. -0.01..1.01 in block
		// space. Each face gives its corners with UVs (0,0), (0,1), (1,1), (1,0) and repeats the
		// face's outward normal on all four.
		float min = 0.0f;
		float max = 1.0f;

		// UP FACE
		vertex(vertexConsumer, matrix, normal, min, max, min, 0, 0, 0, 1, 0, light);
		vertex(vertexConsumer, matrix, normal, min, max, max, 0, 1, 0, 1, 0, light);
		vertex(vertexConsumer, matrix, normal, max, max, max, 1, 1, 0, 1, 0, light);
		vertex(vertexConsumer, matrix, normal, max, max, min, 1, 0, 0, 1, 0, light);

		// DOWN FACE
		vertex(vertexConsumer, matrix, normal, min, min, max, 0, 0, 0, -1, 0, light);
		vertex(vertexConsumer, matrix, normal, min, min, min, 0, 1, 0, -1, 0, light);
		vertex(vertexConsumer, matrix, normal, max, min, min, 1, 1, 0, -1, 0, light);
		vertex(vertexConsumer, matrix, normal, max, min, max, 1, 0, 0, -1, 0, light);

		// NORTH FACE (-Z)
		vertex(vertexConsumer, matrix, normal, min, min, min, 0, 0, 0, 0, -1, light);
		vertex(vertexConsumer, matrix, normal, min, max, min, 0, 1, 0, 0, -1, light);
		vertex(vertexConsumer, matrix, normal, max, max, min, 1, 1, 0, 0, -1, light);
		vertex(vertexConsumer, matrix, normal, max, min, min, 1, 0, 0, 0, -1, light);

		// SOUTH FACE (+Z)
		vertex(vertexConsumer, matrix, normal, max, min, max, 0, 0, 0, 0, 1, light);
		vertex(vertexConsumer, matrix, normal, max, max, max, 0, 1, 0, 0, 1, light);
		vertex(vertexConsumer, matrix, normal, min, max, max, 1, 1, 0, 0, 1, light);
		vertex(vertexConsumer, matrix, normal, min, min, max, 1, 0, 0, 0, 1, light);

		// WEST FACE (-X)
		vertex(vertexConsumer, matrix, normal, min, min, max, 0, 0, -1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, min, max, max, 0, 1, -1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, min, max, min, 1, 1, -1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, min, min, min, 1, 0, -1, 0, 0, light);

		// EAST FACE (+X)
		vertex(vertexConsumer, matrix, normal, max, min, min, 0, 0, 1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, max, max, min, 0, 1, 1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, max, max, max, 1, 1, 1, 0, 0, light);
		vertex(vertexConsumer, matrix, normal, max, min, max, 1, 0, 1, 0, 0, light);

		// Popping removes the centre scale so the caller's matrix is unchanged after this
		// renderer.
		matrices.method_22909();
	}

	/**
	 * Writes one vertex in chain order: transformed position, opaque white colour (so the texture
	 * colour shows unchanged), UV, the fixed overlay constant rather than the caller's overlay,
	 * packed light and a normal transformed by the normal matrix. method_1344 then closes the
	 * vertex.
	 */
	private void vertex(class_4588 vertexConsumer, Matrix4f positionMatrix, Matrix3f normalMatrix, float x, float y, float z, float u, float v, float nx, float ny, float nz, int light) {
		vertexConsumer.method_22918(positionMatrix, x, y, z)
				.method_1336(255, 255, 255, 255)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				.method_22916(light)
				.method_23763(normalMatrix, nx, ny, nz)
				.method_1344();
	}
}
