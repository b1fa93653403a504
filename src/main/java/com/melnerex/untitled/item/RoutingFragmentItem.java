/*
 * Extends item use so that, on the server side with a class_3222 user, it teleports the player via
 * RandomDimensionTeleporter, grants the "return" advancement through PlayerProgressionManager and
 * spawns particles around them. The superclass result is computed first and returned unchanged, so
 * the stack outcome is decided before any of these effects.
 */
package com.melnerex.untitled.item;

import com.melnerex.untitled.event.PlayerProgressionManager;
import com.melnerex.untitled.event.RandomDimensionTeleporter;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3222;

public class RoutingFragmentItem extends class_1792 {

    public RoutingFragmentItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1799 result = super.method_7861(stack, world, user);

        // On the client side, or for any other class_1309 user, only the superclass behaviour
        // happens.
        if (!world.field_9236 && user instanceof class_3222 player) {

            // Sends the player to a random dimension
            RandomDimensionTeleporter.teleport(player);

            PlayerProgressionManager.grantAdvancement(player, "return");

            // The world is read after the teleport call, so the particles appear in whatever world
            // the player is in at that point. They are centred 1.0 above the player's y
            // coordinate.
            if (player.method_51469() != null) {
                player.method_51469().method_14199(
                        class_2398.field_11233,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        25,           // Count: Number of particles
                        0.5, 0.5, 0.5,// Delta: Spread area around the player
                        0.1           // Speed
                );
            }
        }

        return result;
    }
}
