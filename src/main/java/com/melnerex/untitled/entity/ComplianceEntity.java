/*
 * Runs a hostile mob that hunts the nearest player within 2048 blocks, plays a sound on first
 * sight within 30 blocks, and then sends that player a random line from MESSAGES once per second
 * while they stay in range. Each server tick of method_5773 first checks whether it should call
 * method_31472, namely if PermakillManager reports "compliance" permakilled or if it is in
 * class_1937.field_25179. Its method_5643 never applies damage. It counts player hits instead, and
 * on the sixth it sets MossDimensionManager.complianceSpawnDelay and calls method_31472. Using
 * ModItems.LOST_CRUCIFIX on it hands it to PermakillManager.permakill.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.MossDimensionManager;
import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ComplianceEntity extends class_1588 implements GeoEntity {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) { return false; } // Never mounts anything

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the held LOST_CRUCIFIX counts. Permakill runs on the server and only for class_3222
        // players, but both sides return the same method_29236 result.
        if (player.method_5998(hand).method_31574(ModItems.LOST_CRUCIFIX)) {
            if (!method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                PermakillManager.permakill(serverPlayer, this, "compliance");
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Any other item falls through to the default interaction.
        return super.method_5992(player, hand);
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Internal State
    private boolean hasSpotted = false;
    /**
     * Counts ticks since the last message; at 20 a message is sent and it restarts at 0.
     */
    private int messageTickTimer = 0;
    /**
     * Twelve fixed lines; one is picked at random each time a message is due.
     */
    private static final String[] MESSAGES = {
        "??on?? ????ld ???s ???? oul?? ?????? on??",
        "?????? ????s ????? l??????? ???????s ??o?? ??????",
        "????s??o?????????ou ???s uo?? ?????? soln?????ou",
        "?????? d??o????ss l???????s ou",
        "p??u??dd???? ????????u suo????????? ??no?? ????nsu?? o?? p?????? s????o?? ?????",
        "??? ????s ??ns?? ?? ???????????????? ou?? l??????? ??on??",
        "loo?? ???????? ????? p???p ??o ????",
        "????? ?????ll po ??u?????????u?? ???u ?????,s do?????? ??o ??????????????? ?????,s ??o??l",
        "????? ????s uo l??????????' uo ??ou????ol",
        "??????p ???? ??????u???u??' s??od uo?? ??up ??n??u ????onup",
        "po uo?? l???? ??o???? ????ll ??????????????",
        "??? ????uuo?? q?? s??????p?? ???????s po??s uo?? ??????u ?????? o????????s ????uuo????"
    };

    public ComplianceEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createComplianceAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D) // 50 Hearts
                .method_26868(class_5134.field_23717, 2048.0D) // Follow Range
                .method_26868(class_5134.field_23719, 0.25D) // Movement Speed
                .method_26868(class_5134.field_23721, 7.0D); // Attack Damage
    }
    /**
     * Four movement goals at priorities 1 to 4, then two targeting goals, the second aimed at
     * class_1657.
     */
    @Override protected void method_5959() { 
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        field_6201.method_6277(3, new class_1394(this, 1.0D));
        field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        field_6185.method_6277(1, new class_1399(this).method_6318());
        field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // Everything below runs on the server side only.
        if (method_37908().field_9236) return;

        // Check Spawning Condition
        if (PermakillManager.isPermakilledGlobally(method_5682(), "compliance")) { method_31472(); return; }
        // The permakill check comes first; either condition calls method_31472 and skips the rest
        // of the tick.
        if (method_37908().method_27983().equals(class_1937.field_25179)) { method_31472(); return; }

        // AI Logic
        class_1657 player = method_37908().method_18460(this, 2048.0D);
        if (player != null) {
            // Target and navigation are renewed every tick toward whichever player is nearest
            // within 2048 blocks.
            method_5980(player); // Target
            method_5942().method_6335(player, 1.0D); // Move towards

            double dist = method_5739(player);

            // Spotting Logic
            if (dist <= 30.0) {
                // The sight sound plays once per spotting. It needs range 30 or less plus a
                // passing method_6057, and plays at the player's position at volume 5.
                if (!hasSpotted && method_6057(player)) {
                    hasSpotted = true;
                    method_37908().method_8396(null, player.method_24515(), ModSounds.COMPLIANCE_SIGHT, class_3419.field_15250, 5.0F, 1.0F);
                }

                if (hasSpotted) {
                    messageTickTimer++;
                    if (messageTickTimer >= 20) { // Every second
                        messageTickTimer = 0;
                        // The index is uniform over the array length, so any line can repeat on
                        // consecutive sends.
                        String msg = MESSAGES[this.field_5974.method_43048(MESSAGES.length)];

                        // Tellraw
                        String rawJson = "{\"text\":\"" + msg + "\",\"color\":\"white\"}";
                        // The tellraw is addressed to the player by name rather than @a, so only
                        // that player sees it.
                        String command = "tellraw " + player.method_5477().getString() + " " + rawJson;
                        method_5682().method_3734().method_44252(method_5682().method_3739(), command);
                    }
                }
            } else {
                // Leaving the 30-block range clears both flags, so the next approach plays the
                // sight sound again and restarts the one-second count.
                hasSpotted = false; // Reset if out of range
                messageTickTimer = 0;
            }
        } else {
             hasSpotted = false;
             messageTickTimer = 0;
        }
    }

    // Death after repeated player hits
    private int hitsTaken = 0;
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The side check comes first, so hits only count on the server.
        if (method_37908().method_8608()) return false;

        // Check Source
        if (source.method_5529() instanceof class_1657) {
             // Only hits whose method_5529 is a player count; other sources are ignored. The
             // result is always false, so no damage is applied.
             hitsTaken++;
             // On the sixth player hit it spawns 50 particles one block above its feet and plays a
             // sound. It then sets the spawn delay to 200 ticks and calls method_31472.
             if (hitsTaken >= 6) {
                 // Sacrifice
                 if (method_37908() instanceof class_3218 serverWorld) {
                     serverWorld.method_14199(class_2398.field_11233, method_23317(), method_23318() + 1, method_23321(), 50, 0.5, 0.5, 0.5, 0.1); // Particles
                 }
                 method_5783(class_3417.field_15121, 1.0F, 1.0F);
                 MossDimensionManager.complianceSpawnDelay = 200; // 10s
                 method_31472();
             }
        }
        return false;
    }

    // Animation
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with transition 0, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> animationState) {
        // Loops "walk" while the animation state reports movement and "idle" otherwise, and always
        // keeps playing.
        if (animationState.isMoving()) animationState.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
        else animationState.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
