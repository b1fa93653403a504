/*
 * A GeckoLib mob with no animations that hunts players and clears the area around itself. On each
 * server update it breaks every class_2241 block in a box around it. It also breaks two specific
 * block types, but only behind its horizontal facing. It then finds the nearest player within 128
 * blocks and refreshes a 40-tick effect on them. If their hitboxes intersect, method_6121 sends
 * that player to RandomDimensionTeleporter and removes this entity. Holding ModItems.LOST_CRUCIFIX
 * during interaction permakills it under the key "lost_entrances".
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LostEntrancesEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public LostEntrancesEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5941(class_7.field_21, 0.0f); // No pathfinding penalty for this node type
    }

    public static class_5132.class_5133 createAttributes() {
        // Shares 100.0 and 1.0 with LostEntity, but uses a faster 0.337 on the second attribute.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23719, 0.337D)
                .method_26868(class_5134.field_23717, 1000.0D) // High follow range
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        // Same goal layout as LostEntity: class_1347 first, class_1366 at speed 1.0, and a
        // class_1400 for class_1657 targets in field_6185.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.0D, false));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player.method_5998(hand).method_31574(ModItems.LOST_CRUCIFIX)) {
            // The permakill is recorded only on the server side with a class_3222. The client
            // still returns early through the next line.
            if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                PermakillManager.permakill(serverPlayer, this, "lost_entrances");
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Break certain blocks and torches around it
            class_238 box = this.method_5829().method_1009(2.5D, 1.0D, 2.5D);
            class_2338 minPos = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
            class_2338 maxPos = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);

            class_243 lookVec = this.method_5720();
            // The look vector is flattened to Y 0 and normalized, so the torch test below ignores
            // pitch and compares horizontal directions only.
            class_243 lookDir2d = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();

            for (int x = minPos.method_10263(); x <= maxPos.method_10263(); ++x) {
                for (int y = minPos.method_10264(); y <= maxPos.method_10264(); ++y) {
                    for (int z = minPos.method_10260(); z <= maxPos.method_10260(); ++z) {
                        class_2338 checkPos = new class_2338(x, y, z);
                        class_2680 state = this.method_37908().method_8320(checkPos);
                        if (state.method_26204() instanceof class_2241) {
                            // Any class_2241 block in range is broken regardless of direction.
                            this.method_37908().method_8651(checkPos, false, this);
                        } else if (state.method_26204() == class_2246.field_10336 || state.method_26204() == class_2246.field_10099) {
                            // Only destroy torches behind its horizontal look direction
                            class_243 dirToTorch = new class_243(checkPos.method_10263() + 0.5D - this.method_23317(), 0, checkPos.method_10260() + 0.5D - this.method_23321()).method_1029();
                            // The torch is broken only when the dot product with the facing is
                            // below -0.1, which means it lies behind the entity. A torch straight
                            // behind gives -1.0 and is broken, while one exactly to the side gives
                            // 0.0 and is kept.
                            if (dirToTorch.method_1026(lookDir2d) < -0.1D) {
                                this.method_37908().method_8651(checkPos, false, this);
                            }
                        }
                    }
                }
            }

            // Only the single nearest player within 128 is affected. Because the 40-tick effect is
            // re-applied on every update, it lasts as long as that player stays nearest.
            class_1657 target = this.method_37908().method_18460(this, 128.0D);
            if (target != null) {
                // Give the player a status effect for 2 seconds
                target.method_6092(new class_1293(class_1294.field_38092, 40, 0, false, false));

                // If target touches hitbox, attack them (teleport to another dimension)
                if (this.method_5829().method_994(target.method_5829())) {
                    // The attack is triggered by hitbox overlap in this method rather than only
                    // through goal-driven calls.
                    this.method_6121(target);
                }
            }
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The cast relies on players seen where field_9236 is false being class_3222. The client
        // side does nothing.
        if (!this.method_37908().field_9236 && target instanceof class_1657 player) {
            // Teleport to a random dimension
            RandomDimensionTeleporter.teleport(
                    (class_3222) player,
                    false);

            // De-spawn self
            this.method_31472();
        }
        // Returns true on every call, including the client side and non-player targets.
        return true;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false; // No fall damage
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // Invulnerable
    }

    public boolean method_17326() {
        return true;
    }
}
