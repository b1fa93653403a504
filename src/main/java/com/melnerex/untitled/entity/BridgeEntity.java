/*
 * Runs a hostile mob that wanders until a player has looked at it long enough, then flies straight
 * at that player while laying blocks under itself. On reaching the player it sends them through
 * RandomDimensionTeleporter, broadcasts a tellraw message and calls method_31472. Nearly all of
 * this lives in the per-tick method_5773: the flags isChasing, hasBeenSeen and visibleTicks move
 * it from watching to chasing, and chaseTicks drives the speed ramp. The wander goal from
 * method_5959 reads isChasing, so it switches off once the chase begins. When
 * ScreenshotModeManager is active, its apply call replaces all of this.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BridgeEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set on the first tick a player looks at the mob and never cleared; its only use is to stop
     * the distance-based removal.
     */
    private boolean hasBeenSeen = false;
    /**
     * Nothing in this class sets this back to false, so once the chase starts it lasts until the
     * catch.
     */
    private boolean isChasing = false;
    /**
     * Counts the ticks in which the target was looking at the mob. The ticks need not be
     * consecutive and the count is never reset, so ten looks spread over any length of time start
     * the chase.
     */
    private int visibleTicks = 0;

    // Acceleration State
    private int chaseTicks = 0;

    public BridgeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() { 
        field_6201.method_6277(1, new class_1347(this)); // Look Around
        // Only wander if NOT chasing
        field_6201.method_6277(2, new class_1352() {
            @Override
            public boolean method_6264() {
                // Runs only before the chase, and since isChasing never returns to false, this
                // goal is off for good afterwards.
                return !isChasing; 
            }

            @Override
            public void method_6268() {
                // A new point is picked only when navigation is idle: 10 blocks ahead along the
                // current yaw, at speed 1.0, which gives long straight legs.
                if (!method_5942().method_23966()) {
                    class_243 forward = class_243.method_1030(0, method_36454()).method_1021(10);
                    method_5942().method_6337(method_23317() + forward.field_1352, method_23318(), method_23321() + forward.field_1350, 1.0D);
                }
            }
        });
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 20.0D)  // Max Health
            .method_26868(class_5134.field_23719, 0.2D)   // Wander Speed (Initial)
            .method_26868(class_5134.field_23721, 3.0D)   // Base Damage
            .method_26868(class_5134.field_23717, 64.0D); // Follow Range
    }

    /**
     * Both vectors are normalized, so the dot product is the cosine of the angle between the
     * player's view and the direction to the mob. Above 0.5 means within 60 degrees of where the
     * player faces, and method_6057 must also pass.
     */
    private boolean isPlayerLooking(class_1657 player) {
        class_243 lookDir = player.method_5828(1.0f).method_1029();
        class_243 toEntity = this.method_19538().method_1020(player.method_19538()).method_1029();
        double dot = lookDir.method_1026(toEntity);
        return dot > 0.5 && player.method_6057(this);
    }

    @Override
    public boolean method_17326() { return true; }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void method_5773() {
        // The screenshot/stare check runs on both sides before the side test, so while either flag
        // is set the mob only follows ScreenshotModeManager.apply.
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // All watching and chasing logic below runs only on the server side.
        if (method_37908().field_9236) return;

        // The player lookup uses a range of -1 while chasing and 128 before, so the target can
        // change each tick to whichever player is nearest.
        class_1657 target = method_37908().method_18460(this, isChasing ? -1 : 128);

        if (target != null) {
            // Measured before this tick's flight, so the 3-block catch below uses the
            // start-of-tick distance.
            double dist = method_5739(target);
            
            if (!isChasing) {
                if (isPlayerLooking(target)) {
                    hasBeenSeen = true; visibleTicks++;
                }
                // A mob that no player has ever looked at calls method_31472 once its nearest
                // player is more than 35 blocks away.
                if (dist > 35 && !hasBeenSeen) { method_31472(); }

                // Chase start: plays a sound at the player's position, makes them the target,
                // raises the movement speed attribute to 0.35 and clears navigation so the wander
                // path is dropped.
                if (visibleTicks >= 10) {
                    isChasing = true;
                    target.method_37908().method_8396(null, target.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15256, 3.0f, 1.0f);
                    method_5980(target);
                    
                    method_5996(class_5134.field_23719).method_6192(0.35D);
                    method_5942().method_6340(); // Reset nav
                }
            } else {
                // CHASE LOGIC
                method_5942().method_6340(); // KILL PATHFINDING
                // Both flags are set again on every chase tick. Noclip is kept off, unlike
                // BufferEntity, so the mob still collides with terrain and its own bridge blocks.
                method_5875(true);
                field_5960 = false;

                // USE chaseTicks FOR ACCELERATION
                chaseTicks++;
                
                // Start at 0.45, increase slowly, cap at 1.5
                double flySpeed = 0.45 + (chaseTicks * 0.002);
                // Example: after 100 chase ticks the speed is 0.45 + 0.2 = 0.65, and the 1.5 cap
                // is reached at tick 525.
                flySpeed = Math.min(flySpeed, 1.5); 
                
                class_243 targetCenter = target.method_19538().method_1031(0, target.method_17682() / 2.0, 0);
                class_243 myCenter = method_19538().method_1031(0, method_17682() / 2.0, 0);
                // Aims from the mob's mid-height to the target's mid-height; the normalized vector
                // times flySpeed gives a velocity of exactly flySpeed.
                class_243 dir = targetCenter.method_1020(myCenter).method_1029();
                
                method_18800(dir.field_1352 * flySpeed, dir.field_1351 * flySpeed, dir.field_1350 * flySpeed);
                // The flag is raised right after the velocity is written, on every chase tick.
                this.field_6037 = true;

                double dx = target.method_23317() - method_23317();
                double dz = target.method_23321() - method_23321();
                // Converts the horizontal direction to yaw, where 0 faces +Z. A target straight
                // along +Z gives atan2 = 90, so yaw is 0; a target along +X gives atan2 = 0, so
                // yaw is -90.
                float yaw = (float)(Math.atan2(dz, dx) * (180 / Math.PI)) - 90.0f;
                method_36456(yaw);
                // Head and body angles are copied from the new yaw so that the whole model faces
                // the target.
                field_6241 = method_36454();
                field_6283 = method_36454();

                // Place a block underfoot unless heading downwards
                if (dir.field_1351 >= -0.05) {

                    // The block just under the mob's feet, half a block below its position,
                    // floored to the containing block.
                    class_2338 bridgePos = class_2338.method_49637(method_23317(), method_23318() - 0.5, method_23321());
                    // Writes only where the current block passes method_45474 or method_26215, so
                    // other blocks are not overwritten.
                    if (method_37908().method_8320(bridgePos).method_45474() || method_37908().method_8320(bridgePos).method_26215()) {
                        method_37908().method_8501(bridgePos, class_2246.field_10445.method_9564());
                    }
                }



                method_5980(target);
                // The catch applies only to class_3222 players, the type that
                // RandomDimensionTeleporter.teleport takes.
                if (dist < 3.0 && target instanceof class_3222 serverPlayer) {
                    RandomDimensionTeleporter.teleport(serverPlayer);
                    // Fixed tellraw JSON message, sent unchanged on every catch.
                    String tellrawJson = "[\"\",{\"text\":\"<\u00a8\u00d5M\u00de-|p\\u201c\u00f7\u00cc\\u201e\u00b3\\u0192\u00a8\u00f2$\\u02dc\u00e5\u00bd\u00dby> \\u2021\"},{\"text\":\"q\u00e2\",\"obfuscated\":true},{\"text\":\"\u00a5b\u00ca\\u2039\u00df\"},{\"text\":\"\\u0161\u00d4gjT\u00a6\u00fe)n\",\"obfuscated\":true},{\"text\":\"\u00a3\"},{\"text\":\"2\",\"obfuscated\":true},{\"text\":\"\u00faO1J\u00b48\u00c2\u00b8\"},{\"text\":\"\u00a6\u00cb\\u2022\",\"obfuscated\":true},{\"text\":\"\u00df\"},{\"text\":\"\u00d4q\",\"obfuscated\":true},{\"text\":\"\u00ba\u00c7\u00c9\u00aa\"},{\"text\":\"*?\",\"obfuscated\":true},{\"text\":\".\\u0152\u00aap\"},{\"text\":\"\\\\L\u00b6\\u2014!o\u00b9 \u00be\\u2021\u00a8\",\"obfuscated\":true},{\"text\":\"W&J!\\u0178\\u0160v\u00a6\\u203a\u00fe\u00a8\\u2020\u00a2\"},{\"text\":\"u$\u00c4)\u00e4\u00e2\\u201d\\u0160K\\u2013%\u00bb\u00aa\u00f4\u00a4!\u00a3\",\"obfuscated\":true},{\"text\":\"/\u00a7t\u00fc\u00f8\u00ba8\u00f9 \"},{\"text\":\"\u00cf\u00f8\",\"obfuscated\":true},{\"text\":\"\u00cd\u00b4\u00d1\u00c1W\u00d19\"},{\"text\":\"\\u2020\u00c5\u00d3\u00cc\u00ee8'\\u02dci\",\"obfuscated\":true},{\"text\":\"\u00c7y\u00bd!\u00b8g\u00dc\u00fa\u00ce\u00e1\"},{\"text\":\"D\",\"obfuscated\":true},{\"text\":\"\u00a1x\"},{\"text\":\"C\",\"obfuscated\":true},{\"text\":\"v\u00ae\u00b0\u00af({\"},{\"text\":\"b\",\"obfuscated\":true},{\"text\":\"{\"}]";
                    String command = "tellraw @a " + tellrawJson;
                    // Runs through the server's command manager with the server command source;
                    // the @a selector sends it to every player.
                    serverPlayer.method_5682().method_3734().method_44252(serverPlayer.method_5682().method_3739(), command);
                    // Called after one catch, so each mob teleports at most one player.
                    method_31472();
                }
            }
        }
    }

    /**
     * No animation controllers are registered; only the cache is supplied.
     */
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public boolean method_5873(class_1297 entity, boolean force) { return false; } // Never mounts anything
}
