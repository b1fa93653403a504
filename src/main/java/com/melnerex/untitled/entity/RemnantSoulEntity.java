/*
 * A hostile entity that moves straight at the nearest player within 1000 blocks, shows the
 * distance on their action bar, and escalates as it closes in. Below 30 blocks it keeps an effect
 * on the player, and below 1.5 it sets worldLocked in PlayerProgressionState, writes end.txt and
 * disconnects them. Every 20 ticks it plays a sound that grows louder with proximity.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PlayerProgressionState;
import com.melnerex.untitled.sound.ModSounds;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1366;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class RemnantSoulEntity extends class_1588 {
    /**
     * Counts server ticks while a target is present; reset to 0 each time it reaches 20.
     */
    private int soundTimer = 0;

    public RemnantSoulEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
        this.field_5960 = true;
    }

    public static class_5132.class_5133 createRemnantSoulAttributes() {
        // field_23717 is 256.0 here, while the tick's own player search reaches 1000 blocks
        // independently of it.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23721, 0.0)
                .method_26868(class_5134.field_23717, 256.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.0D, false));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Find the closest player within 1000 blocks
            class_1657 target = this.method_37908().method_18460(this, 1000.0);
            if (target != null) {
                // Force movement towards the player's eyes
                class_243 dir = new class_243(target.method_23317() - this.method_23317(), target.method_23320() - this.method_23320(), target.method_23321() - this.method_23321()).method_1029();
                // Velocity is overwritten every tick with the unit vector toward the target's eyes
                // scaled to 0.35; a target 10 blocks due east at equal eye height gives (0.35, 0,
                // 0).
                this.method_18799(dir.method_1021(0.35));
                this.field_6037 = true;

                // Notify player of distance (actionbar)
                double dist = this.method_5739(target);
                // Distance is truncated, not rounded: 12.9 shows as 12 blocks away.
                target.method_7353(class_2561.method_43470((int) dist + " blocks away"), true);

                // If close, keep a short status effect on the player
                if (dist < 30.0 && target instanceof class_3222 serverPlayer) {
                    // 60 ticks at amplifier 0, reapplied each tick under 30 blocks, so it lasts
                    // about 3 seconds after the player leaves that range; exactly 30.0 does not
                    // count.
                    serverPlayer.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, false));
                }

                // If very close, lock the player's world, leave end.txt and disconnect them
                if (dist < 1.5 && target instanceof class_3222 serverPlayer) {
                    PlayerProgressionState state = PlayerProgressionState.getServerState(serverPlayer.method_5682());
                    PlayerProgressionState.PlayerData data = state.getPlayerData(target.method_5667());
                    data.worldLocked = true;
                    // Called right after setting worldLocked, on the same state object the player
                    // data came from.
                    state.method_80();

                    // Write end.txt to the server run directory
                    try {
                        File endFile = new File(serverPlayer.method_5682().method_3831(), "end.txt");
                        // Files.writeString with no options creates the file or truncates an
                        // existing one; any failure is swallowed so the disconnect below still
                        // happens.
                        Files.writeString(endFile.toPath(), "WE REMAINED HOPEFUL\nIS THIS HOW YOU WANTED US TO END?");
                    } catch (Exception e) {
                    }

                    // Disconnect with a fake "EMPTY." exception message
                    serverPlayer.field_13987.method_14367(class_2561.method_43470("Internal Exception: java.net.SocketException: EMPTY."));
                }

                // Play the presence sound every 20 ticks (1s)
                soundTimer++;
                if (soundTimer >= 20) {
                    soundTimer = 0;
                    // Volume is 40 divided by distance, floored at 1: at 10 blocks it is 4.0, at
                    // 80 it is 1.0, and the inner max caps it at 40 when closer than one block.
                    float volume = (float) Math.max(1.0, 40.0 / Math.max(1.0, dist));
                    this.method_37908().method_8396(null, this.method_24515(), ModSounds.SOUL_PRESENCE, class_3419.field_15251, volume, 1.0F);
                }
            }
        }
    }

    public boolean method_17326() {
        return true;
    }
}
