/*
 * Defines a boss mob that players cannot hurt directly and can only free with a crucifix.
 * method_5643 refuses any damage whose method_5529 is a class_1657. method_5773 drives the fight
 * on ticks where the world's field_9236 is false and neither screenshot flag is set: it reports
 * the fight active, runs a 340-tick glow cycle and a 200-tick scream loop, and, while it has a
 * target, clears blocks around itself and jumps behind a target more than 50 blocks away.
 * method_5992 spends one of the saved souls per glowing crucifix use and ends the fight at zero.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.BossFightManager;
import com.melnerex.untitled.event.LimboDimensionManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CulminationEntity extends class_1588 implements GeoEntity {
    /**
     * Created once per instance and handed out by getAnimatableInstanceCache for the controller
     * set up in registerControllers.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts ticks toward the next glow phase and is reset to 0 when it reaches 340. It is not
     * written by method_5652, so a reloaded boss starts the count again.
     */
    private int phaseTick = 0;
    /**
     * Starts at 7, so seven successful crucifix uses free the boss. It is public, is only
     * decremented in method_5992, and is saved with the entity.
     */
    public int souls = 7;
    /**
     * Counts up to 200 and is then reset. It is not saved, so the first scream after a reload
     * comes a full 200 ticks later.
     */
    private int soundLoopTick = 0;
    /**
     * Limits the glowing hint to the first glow phase of this instance. It is not saved, so a
     * reloaded boss sends the hint again.
     */
    private boolean hasShownGlowingMessage = false;

    public CulminationEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Paired with method_5749, which reads the same "Souls" key back.
        nbt.method_10569("Souls", this.souls);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // With no "Souls" key in the tag, the field keeps its starting value of 7.
        if (nbt.method_10545("Souls")) this.souls = nbt.method_10550("Souls");
    }

    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26918()
                // Exactly 1000 HP
                .method_26868(class_5134.field_23716, 1000.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23717, 200.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    protected void method_5959() {
        // Movement goals are registered with priority numbers 1 to 5, and the only target goal
        // picks class_1657 instances.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.5D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        // Target nearby players
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        // The base tick runs first, so it still happens in screenshot or stare mode even though
        // everything after the early return is skipped.
        super.method_5773();

        // While either flag is set, ScreenshotModeManager.apply takes over, and the return skips
        // the fight flag, both timers, block clearing and teleporting.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        if (!this.method_37908().field_9236) {
            // Mark the boss fight as active
            BossFightManager.setBossActive(true);

            // Glow phase every 340 ticks
            this.phaseTick++;
            // The effect applied here is built with 100 as its duration. For example, tick 340
            // starts a 100-tick glow and tick 680 starts the next one. method_5992 accepts the
            // crucifix only while method_6059 reports this effect.
            if (this.phaseTick >= 340) {
                // Glowing shows it can be hit with the crucifix
                this.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false));
                this.phaseTick = 0;

                if (!hasShownGlowingMessage) {
                    // Every player in the boss's world gets the hint, not only the target.
                    for (class_1657 player : this.method_37908().method_18456()) {
                        player.method_7353(
                                class_2561.method_43470("The Culmination is glowing - use the Burdened Crucifix on it to free a soul."),
                                true
                        );
                    }
                    hasShownGlowingMessage = true;
                }
            }

            // Soul Scream Loop (Every 10 seconds / 200 ticks)
            soundLoopTick++;
            // At 200 the sound goes to every player in this world at volume 5.0, and the counter
            // restarts.
            if (soundLoopTick >= 200) {
                for (class_1657 player : this.method_37908().method_18456()) {
                    player.method_17356(ModSounds.CULMINATION_SOUL_SCREAM, class_3419.field_15251, 5.0F, 1.0F);
                }
                soundLoopTick = 0;
            }

            // World Destruction Logic
            if (this.method_5968() != null) {
                // Break blocks in a slightly wider path
                class_238 box = this.method_5829().method_1009(0.2D, 0.0D, 0.2D);
                // The two corners bound an inclusive loop over every block position that the
                // widened box covers.
                class_2338 startPos = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
                class_2338 endPos = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);

                for (int x = startPos.method_10263(); x <= endPos.method_10263(); x++) {
                    for (int y = startPos.method_10264(); y <= endPos.method_10264(); y++) {
                        for (int z = startPos.method_10260(); z <= endPos.method_10260(); z++) {
                            class_2338 pos = new class_2338(x, y, z);
                            class_2680 state = this.method_37908().method_8320(pos);
                            // Destroy anything that isn't air and isn't unbreakable
                            if (!state.method_26215() && state.method_26214(this.method_37908(), pos) >= 0.0F) {
                                // Destroy blocks without item drops
                                this.method_37908().method_22352(pos, false);
                            }
                        }
                    }
                }

                // Teleportation Behind Target
                if (this.method_5739(this.method_5968()) > 50.0F) {
                    // Find the position 30 blocks behind the player's current look direction
                    class_243 behindPos = this.method_5968().method_19538().method_1019(this.method_5968().method_5720().method_1021(-30.0));

                    boolean foundSpot = false;
                    // Height comes from the target's own method_23318, not from behindPos.
                    class_2338 targetBlockPos = class_2338.method_49637(behindPos.field_1352, this.method_5968().method_23318(), behindPos.field_1350);

                    // Check up and down around that spot for a place to stand
                    for (int yOffset = 20; yOffset >= -20; yOffset--) {
                        class_2338 checkPos = targetBlockPos.method_10086(yOffset);
                        // A spot qualifies when method_45474 is false for the checked block and
                        // true for the block above it. The boss is then placed on top of the
                        // checked block, at y+1 and centred at +0.5 on x and z.
                        if (!this.method_37908().method_8320(checkPos).method_45474() && this.method_37908().method_8320(checkPos.method_10084()).method_45474()) {
                            this.method_20620(checkPos.method_10263() + 0.5D, checkPos.method_10264() + 1, checkPos.method_10260() + 0.5D);
                            // method_24515 is read after method_20620, so the sound plays at the
                            // new position.
                            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
                            foundSpot = true;
                            break;
                        }
                    }

                    // Fallback in case no spot was found
                    if (!foundSpot) {
                        // This puts the boss at behindPos x and z and the target's height without
                        // testing any block.
                        this.method_20620(behindPos.field_1352, this.method_5968().method_23318(), behindPos.field_1350);
                    }
                }
            }
        }
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);

        // All three must hold: the item matches, the glow effect is present, and field_9236 is
        // false. Otherwise the call falls through to super.
        if (itemStack.method_31574(ModItems.BURDENED_CRUCIFIX) && this.method_6059(class_1294.field_5912) && !this.method_37908().field_9236) {
            // Remove the glowing phase immediately upon successful hit
            this.method_6016(class_1294.field_5912);
            this.method_37908().method_8421(this, (byte) 35); // Trigger Totem visuals

            // Status effects on the player
            player.method_6092(new class_1293(class_1294.field_38092, 40, 0, false, false, true));
            // Both player effects are built with the same flags, and this one lasts 80 to the
            // other's 40.
            player.method_6092(new class_1293(class_1294.field_5906, 80, 0, false, false, true));

            // Push the player away from the Culmination
            class_243 knockbackDir = player.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.5D);
            player.method_5762(knockbackDir.field_1352, 0.8D, knockbackDir.field_1350);
            player.field_6037 = true;

            // Particle burst
            if (this.method_37908() instanceof class_3218 serverLevel) {
                // Each call spawns 300 particles 1.2 above the boss's feet, with spreads of 1.0,
                // 1.5 and 1.0 and a speed of 0.5.
                serverLevel.method_14199(class_2398.field_11215, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 300, 1.0D, 1.5D, 1.0D, 0.5D);
                serverLevel.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 300, 1.0D, 1.5D, 1.0D, 0.5D);
            }

            // Consume the crucifix outside creative
            if (!player.method_7337()) {
                // Only players for whom method_7337 is false lose one crucifix.
                itemStack.method_7934(1);
            }

            // The count is not clamped; it drops by exactly one per accepted use.
            souls--;

            if (player instanceof class_3222 sPlayer) {
                // Only class_3222 players are sent the new count.
                ModNetworkMessages.sendSoulUpdate(sPlayer, souls);
            }

            // At zero or below, the win sequence runs before the boss discards itself and clears
            // the fight flag.
            if (souls <= 0) {
                // Trigger the Limbo Win Sequence!
                LimboDimensionManager.triggerWinSequence((class_3222) player, this);

                this.method_31472();
                BossFightManager.setBossActive(false);
            }

            // field_5812 is returned only for an accepted crucifix use.
            return class_1269.field_5812;
        }

        return super.method_5992(player, hand);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Immune to damage caused by players
        if (source.method_5529() instanceof class_1657) {
            // Refusing here stops the hit before super. Damage from any other source still goes
            // through, which is why method_6078 also clears the fight flag.
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236) {
            // A death on the side where field_9236 is false ends the fight.
            BossFightManager.setBossActive(false);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
        if (!this.method_37908().field_9236) {
            // Check if any other bosses remain in range before ending the boss fight
            List<CulminationEntity> otherBosses = this.method_37908().method_8390(
                    CulminationEntity.class,
                    this.method_5829().method_1014(300.0D),
                    boss -> boss != this
            );
            if (otherBosses.isEmpty()) {
                BossFightManager.setBossActive(false);
            }
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a transition of 0 plays the chase loop while
        // state.isMoving() is true and the idle loop otherwise.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.culmination.chase"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.culmination.idle"));
        }));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
