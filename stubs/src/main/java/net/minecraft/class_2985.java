// Stand-in for Minecraft's advancement.PlayerAdvancementTracker (yarn PlayerAdvancementTracker): one player's progress, kept in the world's advancements/<uuid>.json; finishing one prints [advancement].
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnerex.standin.Out;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_167 method_12882(class_161 advancement) { return this.progress.computeIfAbsent(advancement, a -> new class_167(a.criteria())); } // getProgress

    public boolean method_12878(class_161 advancement, String criterion) { // grantCriterion
        class_167 p = method_12882(advancement);
        // Granting only records the criterion and prints on completion, unlike the game, which
        // also hands out rewards and announces the advancement.
        if (!advancement.criteria().contains(criterion) || !p.obtained.add(criterion)) return false;
        if (p.method_740()) Out.print("advancement", advancement.id().toString());
        return true;
    }

    /** Reads the granted criteria saved in the file, of the advancements the loader knows (load). */
    public void load(File file, class_2989 loader) {
        if (!file.exists()) return;
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject().entrySet()) {
                class_161 advancement = loader.method_12896(new class_2960(e.getKey()));
                if (advancement == null) continue;
                for (JsonElement criterion : e.getValue().getAsJsonObject().getAsJsonArray("criteria")) method_12882(advancement).obtained.add(criterion.getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + file, e);
        }
    }

    /** Writes each advancement's granted criteria to the file (save). */
    public void save(File file) {
        JsonObject root = new JsonObject();
        this.progress.forEach((advancement, p) -> {
            if (p.obtained.isEmpty()) return;
            JsonObject entry = new JsonObject();
            JsonArray criteria = new JsonArray();
            // Criteria are saved as a plain array of names, where the game's file maps each
            // criterion to the time it was obtained and adds a DataVersion.
            p.obtained.forEach(criteria::add);
            entry.add("criteria", criteria);
            entry.addProperty("done", p.method_740());
            root.add(advancement.id().toString(), entry);
        });
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), root.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
