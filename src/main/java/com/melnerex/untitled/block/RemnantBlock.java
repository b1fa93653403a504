/*
 * Handles server-side placement of a block that counts toward a three-step world goal shared by
 * all players. When at least four of the six adjacent blocks match class_2246.field_22423, the
 * position key is added to RemnantSavedData.activatedStructures. The third entry also needs the
 * placer to carry seven Burdened Crucifixes. Each accepted entry sends "n/3", an effect, a sound
 * and particles, and the third grants "awake" and calls RemnantCompleteManager.trigger.
 */
package com.melnerex.untitled.block;

import com.melnerex.untitled.block.entity.RemnantBlockEntity;
import com.melnerex.untitled.event.PlayerProgressionManager;
import com.melnerex.untitled.event.RemnantCompleteManager;
import com.melnerex.untitled.event.RemnantSavedData;
import com.melnerex.untitled.item.ModItems;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class RemnantBlock extends class_2248 implements class_2343 {

    /**
     * Player UUIDs already refused once; held only in this static set, so it is shared by all
     * worlds and empties when the process restarts.
     */
    private static final Set<UUID> HAS_PROMPTED_NOT_READY = new HashSet<>();
    /**
     * After a player's first refusal, the message is drawn uniformly from these ten entries, and
     * may again be the first one.
     */
    private static final String[] NOT_READY_MESSAGES = {
            "You are not ready yet.",
            "How will I defend myself?",
            "I have a bad feeling about this.",
            "I cannot free them without a Burdened Crucifix.",
            "I need a Burdened Crucifix first.",
            "The chamber holds what I need.",
            "The souls need a Burdened Crucifix.",
            "I cannot defend myself without a Burdened Crucifix",
            "This is dangerous without a Burdened Crucifix.",
            "I cannot do this without a Burdened Crucifix."
    };

    public RemnantBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RemnantBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
            class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        // Everything runs only when world.field_9236 is false; the class_3218 check below then
        // supplies the server world.
        if (!world.field_9236) {
            // Count crying obsidian on the six adjacent faces
            int cryingObsidianCount = 0;
            class_2338[] neighbors = {
                    pos.method_10084(), pos.method_10074(),
                    pos.method_10095(), pos.method_10072(),
                    pos.method_10078(), pos.method_10067()
            };

            for (class_2338 neighbor : neighbors) {
                if (world.method_8320(neighbor).method_27852(class_2246.field_22423)) {
                    cryingObsidianCount++;
                }
            }

            // Four of six faces are needed: with three matches nothing is recorded, and the block
            // stays placed as an ordinary block.
            if (cryingObsidianCount >= 4 && world instanceof class_3218 serverWorld) {
                RemnantSavedData saveData = RemnantSavedData.getServerState(serverWorld.method_8503());
                // The string from method_23854 is the set key, so placing again at an already
                // recorded position does nothing.
                String uniqueId = pos.method_23854();

                // Once three keys are stored, later placements anywhere are ignored.
                if (!saveData.activatedStructures.contains(uniqueId) && saveData.activatedStructures.size() < 3) {

                    // The third remnant requires enough Burdened Crucifixes
                    if (saveData.activatedStructures.size() == 2
                            && placer instanceof class_3222 player) {
                        int crucifixCount = player.method_31548().method_18861(ModItems.BURDENED_CRUCIFIX);
                        // For example, carrying 6 refuses the entry, while carrying 7 lets it
                        // through.
                        if (crucifixCount < 7) {
                            // Not ready
                            if (!HAS_PROMPTED_NOT_READY.contains(player.method_5667())) {
                                player.method_7353(class_2561.method_43470("You are not ready yet."), true);
                                HAS_PROMPTED_NOT_READY.add(player.method_5667());
                            } else {
                                int index = world.field_9229.method_43048(NOT_READY_MESSAGES.length);
                                player.method_7353(class_2561.method_43470(NOT_READY_MESSAGES[index]), true);
                            }
                            // The block stays in the world but is not recorded, so the player can
                            // retry by placing it again.
                            return; // Cancel activation
                        }
                    }

                    saveData.activatedStructures.add(uniqueId);
                    saveData.method_80();

                    // Counted after the add, so it runs 1 to 3; the second entry shows "2/3".
                    int count = saveData.activatedStructures.size();

                    if (placer instanceof class_3222 player) {
                        player.method_7353(class_2561.method_43470(count + "/3"), true);
                        // The effect lasts 40 ticks at amplifier 0, with the three display flags
                        // all false.
                        player.method_6092(new class_1293(
                                class_1294.field_38092,
                                40, 0, false, false, false));
                    }

                    world.method_8396(null, pos, class_3417.field_15119,
                            class_3419.field_15245, 1.0f, 1.0f);
                    // 60 particles centered on the block, spread 0.5 on each axis at speed 0.10.
                    serverWorld.method_14199(class_2398.field_11215,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                            60, 0.5, 0.5, 0.5, 0.10D);

                    // The earlier "< 3" guard means this fires only on the entry that brings the
                    // count to exactly 3. The advancement needs a class_3222 placer, but trigger
                    // runs for any placer.
                    if (count >= 3) {
                        if (placer instanceof class_3222 p) {
                            PlayerProgressionManager.grantAdvancement(p, "awake");
                        }
                        RemnantCompleteManager.trigger(serverWorld, pos, placer);
                    }
                }
            }
        }
    }
}
