/*
 * A stationary mob (its second attribute is 0.0) that lives for at most 800 server updates. If
 * either ScreenshotModeManager flag is set, each update hands the entity to
 * ScreenshotModeManager.apply and skips its own logic. Otherwise the server side emits a particle
 * burst on the first update. It removes itself with another burst at 800 updates. If a player
 * comes within 30 blocks before then, it runs a tellraw command with fixed text for all players,
 * bursts and removes itself.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class MemoryHeapEntity extends class_1588 {

    /**
     * Counted only on the server side, and only when neither ScreenshotModeManager flag is set.
     */
    private int lifetimeTicks = 0;

    public MemoryHeapEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This check runs before the side check, so it applies on both sides.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        if (this.method_37908().field_9236)
            return;

        this.lifetimeTicks++;

        // Exactly 1, so the opening burst fires once.
        if (this.lifetimeTicks == 1) {
            spawnSquidParticles();
        }

        // The 800th counted update removes the entity even if no player ever came near.
        if (this.lifetimeTicks >= 800) {
            spawnSquidParticles();
            this.method_31472();
            return;
        }

        class_1657 closestPlayer = this.method_37908().method_18460(this, 30.0D);
        // The method_5682 null check guards the command calls below. A nearby player alone does
        // not trigger the message.
        if (closestPlayer != null && this.method_5682() != null) {
            String tellrawCmd = "tellraw @a [\"\",{\"text\":\"<\u00cc\u00cc\u00cc\u00cc\u00cc\u00ccU\u2039\u00ec\"},{\"text\":\"\u0192\u00ec\u00f2\",\"obfuscated\":true},{\"text\":\"x\u00c9>h=\\\\ j h`:\\\\ h\u00c4\u00e1\u20acf\u00d6 h\u00f0\u00e2\u20ac\u00c7@   \u00e8v4 h\u00e0\u2014\u00f0 \u00e8\u2022. \u0192\u00c4\u2039\u00e5]\u00c3\u00cc\u00cc\u00cc\u00cc\u00ccU\u2039\u00ecj\u00ffh\u00f8C\u00ec d\u00a1\"}]";

            // Runs with the server's own command source from method_3739, and the @a selector
            // sends it to all players.
            this.method_5682().method_3734().method_44252(
                    this.method_5682().method_3739().method_9217(),
                    tellrawCmd);

            spawnSquidParticles();
            this.method_31472();
        }
    }

    private void spawnSquidParticles() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            for (int i = 0; i < 40; i++) {
                // Each of the 40 particles gets its own random triple, scaled by 0.15.
                double vx = (this.field_5974.method_43059() * 0.15D);
                double vy = (this.field_5974.method_43059() * 0.15D);
                double vz = (this.field_5974.method_43059() * 0.15D);
                // Spawned 1.0 above the entity's position, with the count argument 0 and the
                // random triple passed as the offsets.
                serverWorld.method_14199(class_2398.field_11233, this.method_23317(), this.method_23318() + 1.0D, this.method_23321(), 0, vx, vy, vz, 1.0D);
            }
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23719, 0.0D) // 0 speed
                .method_26868(class_5134.field_23718, 1.0D);
    }

    public boolean method_17326() {
        return true;
    }

    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }
}
