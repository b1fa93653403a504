/*
 * Client-only renderer that never draws BufferEntity, because the visibility check returns false
 * for every entity, frustum and position. A texture location is still returned because the base
 * renderer declares that method abstract.
 */
package com.melnerex.untitled.client.render;

import com.melnerex.untitled.entity.BufferEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class BufferEntityRenderer extends class_897<BufferEntity> {

    public BufferEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(BufferEntity entity, class_4604 frustum, double x, double y, double z) {
        return false; // Invisible
    }

    @Override
    public class_2960 method_3931(BufferEntity entity) {
        return new class_2960("untitled", "textures/entity/buffer-square.png");
    }
}
