package com.melnerex.untitled.block;

import com.melnerex.untitled.block.entity.RecallBlockEntity;
import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Looks like a crafting table: as a block with an entity it has no model of its own, and
 * RecallBlockEntityRenderer draws it. Using it starts the recall
 * sequence on that player's client.
 */
public class RecallBlock extends class_2237 {

    public RecallBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RecallBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, ModNetworkMessages.RECALL_SEQUENCE_PACKET, PacketByteBufs.empty());
        }
        return class_1269.method_29236(world.field_9236);
    }
}
