/*
 * Drives client-side phases of the ErrorWguEntity error sequence through two public static flags
 * that record phase 1 or phase 2. playError01 plays a sound bound to the entity and clears both
 * flags. triggerPhase1 sets phase 1, clears the chat and plays ERROR02. triggerPhase2 switches to
 * phase 2 and plays ERROR03. triggerPhase3 clears both flags. Each trigger calls the sound
 * manager's method_4881 before anything new is played.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ErrorWguEntity;
import com.melnerex.untitled.sound.Error01SoundInstance;
import com.melnerex.untitled.sound.ModSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientAttackErrorManager {

    public static boolean isPhase1 = false;
    public static boolean isPhase2 = false;

    public static void playError01(ErrorWguEntity entity) {
        class_310.method_1551().method_1483().method_4873(new Error01SoundInstance(entity));
        isPhase1 = false;
        isPhase2 = false;
    }

    // --- Phase Triggers ---

    public static void triggerPhase1() {
        class_310 client = class_310.method_1551();
        // When field_1724 is null, the method returns before any flag changes.
        if (client.field_1724 == null) return;

        isPhase1 = true;

        // Clear the chat HUD
        if (client.field_1705 != null) {
            client.field_1705.method_1743().method_1808(false);
        }

        client.method_1483().method_4881();
        // Plays ERROR02
        client.method_1483().method_4873(class_1109.method_4758(ModSounds.ERROR02, 1.0F));
    }

    public static void triggerPhase2() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        isPhase1 = false;
        isPhase2 = true;

        client.method_1483().method_4881();
        // Plays ERROR03
        client.method_1483().method_4873(class_1109.method_4758(ModSounds.ERROR03, 1.0F));
    }

    public static void triggerPhase3() {
        class_310 client = class_310.method_1551();
        // Unlike the other triggers, this one clears both flags even when field_1724 is null, and
        // only the sound call depends on it.
        isPhase1 = false;
        isPhase2 = false;
        if (client.field_1724 != null) {
            client.method_1483().method_4881();
        }
    }
}
