// Stand-in for Minecraft's client.sound.SoundManager (yarn SoundManager): the sounds playing now; prints each one that starts, ticks the tickable ones until done.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    /** Ticks a sound that neither repeats nor ticks is taken to play for (the stand-in has no audio lengths). */
    public static final int ONE_SHOT_TICKS = 20;
    /** Playing sounds, with the ticks left (-1: until stopped or done). */
    private final Map<class_1113, Integer> playing = new LinkedHashMap<>();

    public void method_4873(class_1113 sound) { // play
        if (sound == null || this.playing.containsKey(sound)) return;
        if (sound instanceof class_1117 tickable && tickable.method_4793()) return;
        boolean repeats = sound instanceof class_1102 s && s.field_5446;
        this.playing.put(sound, sound instanceof class_1117 || repeats ? -1 : ONE_SHOT_TICKS);
        Out.print("sound", describe(sound));
    }

    static String describe(class_1113 sound) {
        String where = "";
        if (sound instanceof class_1102 s) {
            where = s.field_18936 ? " (relative to the listener)" : String.format(" at %.1f %.1f %.1f", s.field_5439, s.field_5450, s.field_5449);
        }
        return sound.method_4775() + " " + sound.method_4774().method_14840() + where;
    }

    public boolean method_4877(class_1113 sound) { return this.playing.containsKey(sound); } // isPlaying

    public void method_4870(class_1113 sound) { // stop
        if (this.playing.remove(sound) != null) Out.print("sound", "stopped " + sound.method_4775());
    }

    public void method_4881() { // stopAll
        if (this.playing.isEmpty()) return;
        Out.print("sound", "stopped all (" + this.playing.size() + ")");
        this.playing.clear();
    }

    /** Stops the sounds with that id (any id when null) in that category (any when null). */
    public void method_4875(class_2960 id, class_3419 category) { // stopSounds
        for (class_1113 sound : new ArrayList<>(this.playing.keySet())) {
            if ((id == null || id.equals(sound.method_4775())) && (category == null || category == sound.method_4774())) method_4870(sound);
        }
    }

    /** One client tick: tickable sounds tick and end when done; one-shot sounds run out. */
    public void tick() {
        for (Map.Entry<class_1113, Integer> e : new ArrayList<>(this.playing.entrySet())) {
            class_1113 sound = e.getKey();
            if (!this.playing.containsKey(sound)) continue;
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.method_4793()) this.playing.remove(sound);
            } else if (e.getValue() > 0) {
                if (e.getValue() == 1) this.playing.remove(sound);
                else this.playing.put(sound, e.getValue() - 1);
            }
        }
    }

    public List<class_1113> playing() { return new ArrayList<>(this.playing.keySet()); }
}
