/*
 * Draws the blackout entity on the client with a two-legged humanoid model baked from the
 * context's layer field_27638 and a shadow radius of 0.5. Every entity gets the same texture.
 */
package com.melnerex.untitled.entity.client;

import com.melnerex.untitled.entity.BlackoutEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

/**
 * 停电实体渲染器
 */
@Environment(EnvType.CLIENT)
public class BlackoutRenderer extends class_909<BlackoutEntity, class_572<BlackoutEntity>> {
    
    /**
     * Built once for the class. method_3931 returns it for every entity, whatever the entity's
     * state.
     */
    private static final class_2960 TEXTURE = new class_2960("untitled", "textures/entity/blackout.png");
    
    public BlackoutRenderer(class_5617.class_5618 context) {
        // 使用双足模型和阴影半径 0.5f
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 0.5f);
    }
    
    @Override
    public class_2960 method_3931(BlackoutEntity entity) {
        return TEXTURE;
    }
}
