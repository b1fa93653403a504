package com.melnerex.untitled.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class ModModelLayers {
    /**
     * Registration and lookup must use this exact id and layer name for the model to resolve.
     */
    public static final class_5601 HALLUCINATION_PILLAR_LAYER = new class_5601(new class_2960("untitled", "hallucination_pillar"), "main");
}
