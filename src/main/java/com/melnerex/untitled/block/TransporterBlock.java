/*
 * Holds a TransporterBlockEntity and teleports server-side players through two entity-contact
 * hooks, method_9591 and method_9548, which share the same dispatch. The entity's targetDim
 * chooses the destination: "instruct" goes to InstructionDimensionManager.teleportToInstruction,
 * and anything else goes to RandomDimensionTeleporter.teleport. The collision shape is a full
 * cube.
 */
package com.melnerex.untitled.block;

import com.melnerex.untitled.block.entity.TransporterBlockEntity;
import com.melnerex.untitled.event.InstructionDimensionManager;
import com.melnerex.untitled.event.RandomDimensionTeleporter;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class TransporterBlock extends class_2237 {

    public TransporterBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TransporterBlockEntity(pos, state);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
            class_3726 context) {
        return class_259.method_1073(); // Always full bounds
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.field_9236 && entity instanceof class_3222 player) {
            class_2586 be = world.method_8321(pos);
            // A missing block entity or a null targetDim falls to the random teleporter, and
            // calling equals on the literal keeps null from throwing.
            if (be instanceof TransporterBlockEntity tbe 
                    && "instruct".equals(tbe.targetDim)) {
                // Transporter targeting the Instructions dimension
                InstructionDimensionManager.teleportToInstruction(player);
            } else {
                // Normal transporter
                RandomDimensionTeleporter.teleport(player);
            }
        }
        // The parent hook still runs after the teleport, and it runs for every entity, including
        // entities that are not players.
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.field_9236 && entity instanceof class_3222 player) {
             class_2586 be = world.method_8321(pos);
             if (be instanceof TransporterBlockEntity tbe 
                     && "instruct".equals(tbe.targetDim)) {
                // Same choice as method_9591, so either contact path sends a player to the same
                // destination.
                InstructionDimensionManager.teleportToInstruction(player);
             } else {
                RandomDimensionTeleporter.teleport(player);
             }
        }
        super.method_9548(state, world, pos, entity);
    }
}
