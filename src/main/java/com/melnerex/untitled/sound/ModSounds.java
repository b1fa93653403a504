/*
 * Registers each of the mod's sound events under the untitled namespace and keeps the registered
 * objects in static fields. Registration happens while Java initializes this class, one field at a
 * time in declaration order. registerSounds itself only logs, but calling it forces that
 * initialization.
 */
package com.melnerex.untitled.sound;

import com.melnerex.untitled.UntitledMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    /**
     * Each field calls registerSoundEvent in its initializer, so touching any static member of
     * this class registers every sound below, not only a call to registerSounds.
     */
    public static final class_3414 KEY_AUDIO = registerSoundEvent("key_audio");
    public static final class_3414 WGU_CHASE = registerSoundEvent("wgu_chase");
    public static final class_3414 CRACKLING = registerSoundEvent("crackling");
    public static final class_3414 SPOTTED_PROCESS = registerSoundEvent("spotted_process");
    public static final class_3414 COMPLIANCE_SIGHT = registerSoundEvent("compliance_sight");
    public static final class_3414 DRAFT_SIGHT = registerSoundEvent("draft_sight");
    public static final class_3414 GLITCH_SUDDEN = registerSoundEvent("glitch_sudden");

    public static final class_3414 ERROR01 = registerSoundEvent("error01");
    public static final class_3414 ERROR02 = registerSoundEvent("error02");
    public static final class_3414 ERROR03 = registerSoundEvent("error03");

    public static final class_3414 FAKE_CLARK = registerSoundEvent("fake_clark");

    public static final class_3414 AGAINST_MY_WILL = registerSoundEvent("against_my_will");

    public static final class_3414 FORGOTTEN_LULLABY = registerSoundEvent("forgotten_lullaby");
    public static final class_3414 FORGOTTEN_CHASE_SPAWN = registerSoundEvent("forgotten_chase_spawn");

    public static final class_3414 DISTURBED_STATIC = registerSoundEvent("disturbed_static");
    public static final class_3414 CREEP1 = registerSoundEvent("creep1");
    public static final class_3414 CREEP2 = registerSoundEvent("creep2");
    public static final class_3414 CREEP3 = registerSoundEvent("creep3");

    public static final class_3414 EXILED_ATTACK = registerSoundEvent("exiled_attack");

    public static final class_3414 INFDEV_GLITCH = registerSoundEvent("infdev_glitch");
    public static final class_3414 FAKE_WET_HANDS = registerSoundEvent("fake_wet_hands");
    public static final class_3414 CONNECTION_1 = registerSoundEvent("connection1");
    public static final class_3414 CONNECTION_2 = registerSoundEvent("connection2");

    public static final class_3414 CORRIDOR_CHASE = registerSoundEvent("corridor_chase");

    public static final class_3414 PRION = registerSoundEvent("prion");

    public static final class_3414 BASS = registerSoundEvent("bass");

    public static final class_3414 CULMINATION_SOUL_SCREAM = registerSoundEvent("culmination_soul_scream");
    public static final class_3414 LIMBO = registerSoundEvent("limbo");
    public static final class_3414 SILENCE_WIND = registerSoundEvent("silence_wind");
    public static final class_3414 WORLD_BREAK = registerSoundEvent("world_break");

    /**
     * A path may contain a slash; this one becomes untitled:ambient/menu_music.
     */
    public static final class_3414 MENU_MUSIC = registerSoundEvent("ambient/menu_music");

    public static final class_3414 FREEZE_CHKDSK = registerSoundEvent("freeze_chkdsk");
    public static final class_3414 INSTRUCT = registerSoundEvent("instruct");

    public static final class_3414 BANISHMENT = registerSoundEvent("banishment");

    public static final class_3414 NOTHING_LEFT = registerSoundEvent("nothingleftnothingleft");

    public static final class_3414 ATMOSPHERE_NOTHINGLEFT = registerSoundEvent("atmosphere_nothingleft");

    public static final class_3414 SOUL_TONE = registerSoundEvent("soul_tone");
    public static final class_3414 SOUL_PRESENCE = registerSoundEvent("soul_presence");

    public static final class_3414 BUFFER_MEMORY = registerSoundEvent("buffer_memory");
    public static final class_3414 BUFFER_MEMORY_SUBTITLE = registerSoundEvent("buffer_memory_subtitle");

    public static final class_3414 LCE_INTRO = registerSoundEvent("lceintro");

    public static final class_3414 UI_CLICK = registerSoundEvent("ui_click");
    public static final class_3414 UI_FOCUS = registerSoundEvent("ui_focus");

    /**
     * Builds the id, creates a sound event from it and returns whatever the registry call returns,
     * so each field holds the registered object itself.
     */
    private static class_3414 registerSoundEvent(String name) {
        // The namespace is always untitled and name is the path, e.g. "error01" gives
        // untitled:error01.
        class_2960 id = new class_2960("untitled", name);
        // The event is built from the id alone; no other settings are passed.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Java finishes class initialization before this body runs, so by the time the message is
     * logged every field above is already registered.
     */
    public static void registerSounds() {
        UntitledMod.LOGGER.info("Registering Sounds for untitled");
    }
}
