// Part of the stand-in host: reads the mods' data (dimensions, biomes, placed and configured features, advancements, smelting recipes) as the game's data loader would.
package com.melnerex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

/**
 * Reads mod data JSON lazily from classpath roots that hold a fabric.mod.json, not through the
 * game's data loader, and caches the results per biome and for smelting.
 */
public final class WorldData {
    private static final Map<class_2960, List<PlacedFeature>> BIOME_FEATURES = new HashMap<>();
    private static List<Smelting> smelting;

    private WorldData() {}

    /** A placed feature of a biome: the feature, its config, whether it is scattered in its chunk (in_square) and whether it moves to the surface. */
    public record PlacedFeature(class_3031<class_3037> feature, class_3037 config, boolean inSquare, class_2902.class_2903 heightmap) {
        public void place(class_5281 world, class_5819 random, class_2338 origin) {
            class_2338 at = this.inSquare ? origin.method_10069(random.method_43048(16), 0, random.method_43048(16)) : origin;
            if (this.heightmap != null) at = world.method_8598(this.heightmap, at);
            this.feature.method_13151(new class_5821<>(world, random, at, this.config));
        }
    }

    /** A smelting recipe: the items it takes, what it gives and its cook time in ticks. */
    public record Smelting(List<class_1792> ingredient, class_1799 result, int cookTime) {}

    /** The first of the data's smelting recipes that takes the stack's item, or null. */
    public static synchronized Smelting smelting(class_1799 input) {
        if (smelting == null) {
            smelting = new ArrayList<>();
            for (JsonObject recipe : listAll("recipes").values()) {
                if (!"minecraft:smelting".equals(recipe.get("type").getAsString())) continue;
                List<class_1792> ingredient = new ArrayList<>();
                JsonElement items = recipe.get("ingredient");
                for (JsonElement item : items.isJsonArray() ? items.getAsJsonArray() : List.of(items)) {
                    // Only item ingredients are read, though the game also accepts tags.
                    ingredient.add(class_7923.field_41178.method_10223(new class_2960(item.getAsJsonObject().get("item").getAsString())));
                }
                class_1799 result = new class_1799(class_7923.field_41178.method_10223(new class_2960(recipe.get("result").getAsString())));
                smelting.add(new Smelting(ingredient, result, recipe.has("cookingtime") ? recipe.get("cookingtime").getAsInt() : 200));
            }
        }
        for (Smelting recipe : smelting) if (recipe.ingredient().contains(input.method_7909())) return recipe;
        return null;
    }

    public static JsonObject read(class_2960 id, String folder) {
        String path = "data/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json";
        URL url = WorldData.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException("Missing data file " + path);
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The features the biome's file lists, in step order; none when the biome has no file. */
    @SuppressWarnings("unchecked")
    public static synchronized List<PlacedFeature> biomeFeatures(class_2960 biome) {
        return BIOME_FEATURES.computeIfAbsent(biome, id -> {
            List<PlacedFeature> out = new ArrayList<>();
            String path = "data/" + id.method_12836() + "/worldgen/biome/" + id.method_12832() + ".json";
            if (WorldData.class.getClassLoader().getResource(path) == null) return out;
            for (JsonElement step : read(id, "worldgen/biome").getAsJsonArray("features")) {
                for (JsonElement placedId : step.getAsJsonArray()) {
                    JsonObject placed = read(new class_2960(placedId.getAsString()), "worldgen/placed_feature");
                    JsonObject configured = read(new class_2960(placed.get("feature").getAsString()), "worldgen/configured_feature");
                    class_3031<class_3037> feature = (class_3031<class_3037>) class_7923.field_41144.method_10223(new class_2960(configured.get("type").getAsString()));
                    if (feature == null) throw new IllegalStateException("Unknown feature type " + configured.get("type"));
                    class_3037 config = ((Codec<class_3037>) feature.getConfigCodec()).decode(configured.get("config"));
                    class_2902.class_2903 heightmap = null;
                    boolean inSquare = false;
                    // Of the placement modifiers, only heightmap and in_square are kept; count,
                    // rarity, filters and all others are dropped, so place puts the feature down
                    // once per call.
                    for (JsonElement modifier : placed.getAsJsonArray("placement")) {
                        JsonObject m = modifier.getAsJsonObject();
                        if ("minecraft:heightmap".equals(m.get("type").getAsString())) heightmap = heightmapType(m.get("heightmap").getAsString());
                        else if ("minecraft:in_square".equals(m.get("type").getAsString())) inSquare = true;
                    }
                    out.add(new PlacedFeature(feature, config, inSquare, heightmap));
                }
            }
            return out;
        });
    }

    private static class_2902.class_2903 heightmapType(String name) {
        // Only four heightmap names are known; OCEAN_FLOOR and OCEAN_FLOOR_WG, valid in the game,
        // throw here.
        switch (name) {
            case "WORLD_SURFACE_WG": return class_2902.class_2903.field_13194;
            case "WORLD_SURFACE": return class_2902.class_2903.field_13202;
            case "MOTION_BLOCKING": return class_2902.class_2903.field_13197;
            case "MOTION_BLOCKING_NO_LEAVES": return class_2902.class_2903.field_13203;
            default: throw new IllegalArgumentException("Unknown heightmap " + name);
        }
    }

    /** Every data/<ns>/<folder>/<path>.json in the mods on the classpath, by id. */
    public static Map<class_2960, JsonObject> listAll(String folder) {
        Map<class_2960, JsonObject> out = new TreeMap<>();
        try {
            // Only classpath roots with a fabric.mod.json are searched; data packs are not.
            Enumeration<URL> roots = WorldData.class.getClassLoader().getResources("fabric.mod.json");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                for (String entry : listEntries(url)) {
                    String[] parts = entry.split("/", 4);
                    if (parts.length == 4 && parts[0].equals("data") && entry.startsWith("data/" + parts[1] + "/" + folder + "/") && entry.endsWith(".json")) {
                        String path = entry.substring(("data/" + parts[1] + "/" + folder + "/").length(), entry.length() - 5);
                        class_2960 id = new class_2960(parts[1], path);
                        out.put(id, read(id, folder));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static List<String> listEntries(URL modJson) throws IOException, URISyntaxException {
        List<String> entries = new ArrayList<>();
        if ("jar".equals(modJson.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) modJson.openConnection()).getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) entries.add(e.nextElement().getName());
            }
        } else {
            Path root = new File(modJson.toURI()).toPath().getParent();
            try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                files.filter(Files::isRegularFile).forEach(p -> entries.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
            } catch (java.nio.file.NoSuchFileException e) {
                // a mod with no data
            }
        }
        return entries;
    }
}
