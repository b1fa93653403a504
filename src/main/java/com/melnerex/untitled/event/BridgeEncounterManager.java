package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BridgeEntity;
import com.melnerex.untitled.entity.ModEntities;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BridgeEncounterManager {

    /**
     * Spawns one BridgeEntity 15 blocks behind the player and 3 blocks to one side, at the
     * player's height and facing the player's yaw.
     */
    public static void startEvent(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        float yaw = player.method_36454();

        // Calculate Direction Vectors
        // Behind vector (opposite to where player looks)
        class_243 behindDir = class_243.method_1030(0.0F, yaw + 180.0F).method_1029();
        // Right vector (perpendicular to behind vector)
        class_243 rightDir = behindDir.method_1036(new class_243(0.0, 1.0, 0.0)).method_1029();

        // Random Side Selection (50% Left, 50% Right)
        // 3.0 is "Right", -3.0 is "Left"
        double sideOffset = Math.random() < 0.5 ? 3.0 : -3.0;

        // Calculate Final Spawn Position
        // Distance: 15 blocks behind
        class_243 spawnPos = player.method_19538()
            .method_1019(behindDir.method_1021(15.0)) // 15 blocks back
            .method_1019(rightDir.method_1021(sideOffset)); // Shift left or right

        // Spawn Entity
        BridgeEntity entity = ModEntities.BRIDGE.method_5883(world);

        // A null means no entity was created; nothing is spawned then.
        if (entity != null) {
            // Height: same as player, facing the player's yaw
            entity.method_5808(spawnPos.field_1352, player.method_23318(), spawnPos.field_1350, yaw, 0.0F);
            entity.method_5971();
            world.method_8649(entity);
        }
    }
}
