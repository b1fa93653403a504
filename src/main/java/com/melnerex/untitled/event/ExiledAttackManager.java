/*
 * Spawns one ExiledAttackEntity off to the side of a player. The flattened look direction is
 * turned 70 to 85 degrees left or right and projected 40 blocks out. findTreeNearby searches a box
 * around that point for six listed block types and asks findValidGround for standing room near
 * each match. If no match gives a spot, findValidGround runs on the projected point itself, and if
 * that also fails nothing spawns.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ExiledAttackEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ExiledAttackManager {
    private static final Random rand = new Random();

    public static void startEvent(class_3222 player) {
        // Only works in a class_3218 world, otherwise it returns at once.
        if (!(player.method_37908() instanceof class_3218 world)) return;

        final class_243 look = player.method_5828(1.0f);
        // The vertical part is dropped before method_1029, so the turn below stays on the
        // horizontal plane.
        final class_243 horizontal = new class_243(look.field_1352, 0, look.field_1350).method_1029();

        // A nextFloat of 0.4 gives 76 degrees. A true nextBoolean makes it -76, which picks the
        // other side.
        float angle = 70.0f + rand.nextFloat() * 15.0f;
        if (rand.nextBoolean()) angle = -angle;
        final class_243 peripheral = horizontal.method_1024((float) Math.toRadians(angle));

        class_2338 spawnPos = findTreeNearby(world, player, peripheral, 40);

        if (spawnPos == null) {
            class_243 base = player.method_19538().method_1019(peripheral.method_1021(40));
            // The fallback point is rounded to a block with method_49638, then searched like a
            // tree match.
            spawnPos = findValidGround(world, class_2338.method_49638(base));
        }

        if (spawnPos == null) return;

        ExiledAttackEntity exiled = ModEntities.EXILED_ATTACK.method_5883(world);
        if (exiled != null) {
            // The +0.5 centres the entity on the found block, with yaw and pitch 0.
            exiled.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, 0, 0);
            world.method_8649(exiled);
        }
    }

    /**
     * Finds a valid spawning place by checking for neighbouring blocks.
     *
     * @param world    The server world.
     * @param target   The target position.
     */
    private static class_2338 findValidGround(class_3218 world, class_2338 target) {
        // Scans a 7×7 area of columns centred on target, x outer and z inner, and returns the
        // first column in that order that has a match.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int x = target.method_10263() + dx;
                int z = target.method_10260() + dz;

                // Walks down from 10 above the target to two above the world's bottom, so the
                // match in each column is the highest one.
                for (int y = target.method_10264() + 10; y > world.method_31607() + 1; y--) {
                    class_2338 feet = new class_2338(x, y, z);

                    class_2680 ground = world.method_8320(feet.method_10074());
                    class_2680 atFeet = world.method_8320(feet);
                    class_2680 atHead = world.method_8320(feet.method_10084());
                    class_2680 atHeadPlusOne = world.method_8320(feet.method_10086(2));

                    // Needs ground that is neither air nor method_45474, plus air at feet, head
                    // and one above. That gives three free blocks of height.
                    if (!ground.method_26215() && !ground.method_45474() &&
                            atFeet.method_26215() && atHead.method_26215() &&
                            atHeadPlusOne.method_26215()) {

                        return feet;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Finds a tree in a radius near the player.
     *
     * @param world     The server world.
     * @param player    The target player.
     * @param direction The spawn direction.
     * @param radius    The range radius.
     */
    private static class_2338 findTreeNearby(class_3218 world, class_3222 player, class_243 direction, int radius) {
        // This is the same 40-block point as the fallback, kept in doubles so the offsets are
        // added before method_49637 turns it into a block.
        class_243 origin = player.method_19538().method_1019(direction.method_1021(radius));

        // The box is 21 × 21 across and 16 high (dy -5 to 10), up to 7056 block lookups.
        for (int dx = -10; dx <= 10; dx++) {
            for (int dz = -10; dz <= 10; dz++) {
                for (int dy = -5; dy <= 10; dy++) {
                    class_2338 check = class_2338.method_49637(origin.field_1352 + dx, origin.field_1351 + dy, origin.field_1350 + dz);
                    class_2248 block = world.method_8320(check).method_26204();

                    if (block == class_2246.field_10431 || block == class_2246.field_10511 ||
                            block == class_2246.field_10037 || block == class_2246.field_10306 ||
                            block == class_2246.field_10010 || block == class_2246.field_10533) {

                        // The ground search is centred on the matched block, so it starts 10 above
                        // it. Each match with no ground costs a full 7×7 column scan.
                        class_2338 candidate = findValidGround(world, new class_2338(check.method_10263(), check.method_10264(), check.method_10260()));
                        if (candidate != null) return candidate;
                    }
                }
            }
        }
        // Null when no listed block is in the box or no match has standing room.
        return null;
    }
}
