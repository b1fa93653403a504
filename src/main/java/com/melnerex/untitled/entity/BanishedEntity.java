/*
 * Defines the banished mob, a hostile that exists only in the Archive Lower dimension, chases the
 * nearest player, breaks Knowledge blocks in its way and triggers a caught sequence up close.
 * Goals handle normal pathing, while the server tick overrides the target and switches into a
 * straight no-clip lunge when the mob is stuck or the player is overhead. The tick also applies a
 * status effect while it sees the target and sends that player a spotted packet within 40 blocks.
 * Screenshot or stare mode takes over the tick on both sides, and the crucifix permakill works as
 * in AbandonedEntity.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.event.ArchiveLowerBanishedManager;
import com.melnerex.untitled.event.ArchiveLowerDimensionManager;
import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BanishedEntity extends class_1588 implements GeoEntity {

    // Never starts riding another entity
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player.method_5998(hand).method_31574(ModItems.LOST_CRUCIFIX)) {
            if (!this.method_37908().field_9236 && player instanceof class_3222 sp) {
                PermakillManager.permakill(sp, this, "banished");
            }
            // A success result on both sides consumes the click; only the server, with a server
            // player, records the permakill under "banished".
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * True once the spotted packet has gone out since the target last came within 40 blocks;
     * cleared when it leaves that range or no player is found.
     */
    private boolean hasSpottedPlayer = false;
    
    /**
     * Anchor for stuck detection; it only moves when the mob gets 0.1 blocks or more away from it,
     * so slow drifting still counts as stuck.
     */
    private class_243 lastTickPos = class_243.field_1353;
    /**
     * Ticks spent within 0.1 blocks of the anchor while not lunging and with no player overhead;
     * more than 40 starts a lunge.
     */
    private int stuckTicks = 0;
    /**
     * While set, the tick flies the mob straight at the target with no-clip and no gravity;
     * lungeTicks counts up and ends the lunge after it passes 100.
     */
    private boolean isLunging = false;
    private int lungeTicks = 0;

    public BanishedEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Every instance starts with a fixed item in its main hand, set at construction.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8475));
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        
        // Chases the target and clears Knowledge blocks in the way
        this.field_6201.method_6277(2, new class_1352() {
            @Override
            public boolean method_6264() {
                // Runs while there is a living target more than 2 blocks away; with no
                // shouldContinue override, the same test decides when it stops.
                return BanishedEntity.this.method_5968() != null && BanishedEntity.this.method_5968().method_5805() && BanishedEntity.this.method_5739(BanishedEntity.this.method_5968()) > 2.0;
            }
            
            @Override
            public void method_6268() {
                class_1309 target = BanishedEntity.this.method_5968();
                if (target == null) return;
                
                BanishedEntity.this.method_5942().method_6335(target, 1.0D);
                class_243 targetDir = target.method_19538().method_1020(BanishedEntity.this.method_19538()).method_1029();
                // When navigation has no path to follow, a 0.05 horizontal push toward the target
                // each tick keeps the mob creeping forward anyway.
                if (!BanishedEntity.this.method_5942().method_23966()) {
                    BanishedEntity.this.method_5762(targetDir.field_1352 * 0.05D, 0, targetDir.field_1350 * 0.05D);
                }
                
                // Break Knowledge blocks around the slightly expanded hitbox
                class_238 box = BanishedEntity.this.method_5829().method_1009(1.0, 0.5, 1.0);
                // Flooring turns the expanded box into inclusive block bounds; e.g. a box from x
                // 10.2 to 11.8, grown by 1 on each side, covers 9.2 to 12.8, so columns 9 through
                // 12 are checked.
                class_2338 minPos = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
                class_2338 maxPos = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
                
                for (int x = minPos.method_10263(); x <= maxPos.method_10263(); x++) {
                    for (int y = minPos.method_10264(); y <= maxPos.method_10264(); y++) {
                        for (int z = minPos.method_10260(); z <= maxPos.method_10260(); z++) {
                            class_2338 checkPos = new class_2338(x, y, z);
                            if (BanishedEntity.this.method_37908().method_8320(checkPos).method_27852(ModBlocks.KNOWLEDGE)) {
                                // Only Knowledge blocks are removed, without drops and with this
                                // mob as the breaker; every other block is left alone.
                                BanishedEntity.this.method_37908().method_8651(checkPos, false, BanishedEntity.this);
                            }
                        }
                    }
                }
            }
        });

        this.field_6201.method_6277(3, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0)); 
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        // Picks player targets by itself, but the tick replaces the target with the closest player
        // whenever one is found.
        this.field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 128.0);
    }

    @Override
    public void method_5844(class_2680 state, class_243 multiplier) {
        if (state.method_27852(class_2246.field_10343)) {
            // slow effects ignored
        } else {
            super.method_5844(state, multiplier);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Runs on client and server alike and skips everything below, including the permakill and
        // dimension checks.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        if (this.method_37908().field_9236) return;

        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "banished")) {
            this.method_31472();
            return;
        }

        // Banished only exists in the Archive Lower dimension
        if (!this.method_37908().method_27983().equals(ArchiveLowerDimensionManager.ARCHIVE_LOWER_DIM_KEY)) {
            this.method_31472();
            return;
        }

        // The closest player within 128 blocks becomes the target; every distance and sight check
        // below uses this same player.
        class_1657 target = this.method_37908().method_18460(this, 128.0);
        if (target != null) {
            this.method_5980(target);
        }

        // Only server players are handled; a null result goes to the else branch, which clears the
        // lunge, no-clip, gravity and spotted state.
        if (target instanceof class_3222 sp) {
            boolean playerAbove = false;
            double dx = sp.method_23317() - this.method_23317();
            double dz = sp.method_23321() - this.method_23321();
            double dy = sp.method_23318() - this.method_23318();
            
            // The player counts as overhead when within 2 blocks on both X and Z and more than 1
            // block higher, e.g. dx 1.5, dz -0.5, dy 2.0; this starts a lunge at once.
            if (Math.abs(dx) <= 2.0 && Math.abs(dz) <= 2.0 && dy > 1.0) {
                playerAbove = true;
            }

            // Stuck / height detection
            if (!this.isLunging && !playerAbove) {
                // A squared distance under 0.01 means less than 0.1 blocks from the anchor;
                // counting is paused during a lunge or while the player is overhead.
                if (this.lastTickPos.method_1025(this.method_19538()) < 0.01) {
                    this.stuckTicks++;
                } else {
                    this.stuckTicks = 0;
                    this.lastTickPos = this.method_19538();
                }
            }

            // Starts when the player is overhead or after 41 stuck ticks; an ongoing lunge is not
            // restarted.
            if ((playerAbove || this.stuckTicks > 40) && !this.isLunging) {
                this.isLunging = true;
                this.lungeTicks = 0;
            }

            // Lunge behavior
            if (this.isLunging) {
                this.field_5960 = true; // Use no-clip physics temporarily
                // Gravity is turned off along with no-clip, so the lunge velocity is not pulled
                // down while the mob passes through blocks.
                this.method_5875(true);
                this.lungeTicks++;
                
                // Fly directly towards the target's mid-height
                class_243 targetCenter = sp.method_19538().method_1031(0, sp.method_17682() / 2.0, 0);
                class_243 lungeDir = targetCenter.method_1020(this.method_19538()).method_1029();
                // Velocity is replaced, not added: 1.5 blocks per tick toward the target's
                // mid-height, re-aimed every tick, with the modified flag set so the new motion
                // reaches clients.
                this.method_18799(lungeDir.method_1021(1.5));
                this.field_6037 = true;

                // Give up the lunge after 100 ticks
                if (this.lungeTicks > 100) {
                    this.isLunging = false;
                }
            } else {
                // Outside a lunge, no-clip and no-gravity are cleared every tick, so a lunge that
                // times out returns to normal physics on the next tick.
                this.field_5960 = false;
                this.method_5875(false);
            }

            if (this.method_6057(target)) {
                // Re-applied on every tick with line of sight for 60 ticks at amplifier 0, with no
                // particles but a visible icon, so it fades about 3 seconds after sight is lost.
                sp.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
            }
            
            if (this.method_5739(target) <= 40.0) {
                // The packet goes out on entering 40 blocks and then whenever the mob's age is a
                // multiple of 20, about once a second while the player stays in range; it carries
                // no data.
                if (!this.hasSpottedPlayer || this.field_6012 % 20 == 0) {
                    this.hasSpottedPlayer = true;
                    ServerPlayNetworking.send(sp, ModNetworkMessages.BANISHED_SPOTTED, PacketByteBufs.empty());
                }
            } else {
                this.hasSpottedPlayer = false;
            }
            
            boolean caught = false;
            // Caught needs a distance under 2.5 blocks plus either an active lunge or line of
            // sight, so a no-clip lunge can catch without sight.
            if (this.method_5739(target) < 2.5) {
                if (this.isLunging || this.method_6057(target)) caught = true; // Close enough while lunging or in sight
            }

            // Lunge and physics flags are reset before ArchiveLowerBanishedManager is handed both
            // the player and this mob.
            if (caught) {
                this.isLunging = false;
                this.field_5960 = false;
                this.method_5875(false);
                ArchiveLowerBanishedManager.triggerCaught(sp, this);
            }
        } else {
            this.isLunging = false;
            this.field_5960 = false;
            this.method_5875(false);
            this.hasSpottedPlayer = false;
        }
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * The empty override skips the base behaviour of this hook entirely.
     */
    @Override
    public void method_5982() {
    }

    @Override
    protected boolean method_23734() {
        return false;
    }

    /**
     * No controllers are registered, so GeckoLib has no animations to drive for this mob.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
