// Part of the stand-in host: the launcher's start; reads the mods, applies their mixins, then runs the host through the transforming loader.
package com.melnerex.standin.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Launches like a minimal Fabric loader: each fabric.mod.json supplies only its id, version, main
 * and client entrypoints and mixin configs, with no dependency checks and no server entrypoints.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Throwable {
        TransformingClassLoader loader = new TransformingClassLoader(Main.class.getClassLoader());
        StandInMixinService.loader = loader;

        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        List<String> mainEntrypoints = new ArrayList<>(), clientEntrypoints = new ArrayList<>(), configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
            mainEntrypoints.addAll(strings(entrypoints.get("main")));
            clientEntrypoints.addAll(strings(entrypoints.get("client")));
            // A mixin config's environment key is not read, so client-only configs are applied
            // too.
            configs.addAll(strings(mod.get("mixins")));
        }

        MixinBootstrap.init();
        for (String config : configs) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        // From here on every game, mod and stand-in class comes from the transforming loader, FabricLoader too.
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> versionClass = loader.loadClass("net.fabricmc.loader.api.Version");
        Class<?> metadataClass = loader.loadClass("net.fabricmc.loader.api.metadata.ModMetadata");
        Class<?> containerClass = loader.loadClass("net.fabricmc.loader.api.ModContainer");
        Class<?> fabricLoader = loader.loadClass("net.fabricmc.loader.api.FabricLoader");
        Object fabric = fabricLoader.getMethod("getInstance").invoke(null);
        for (JsonObject mod : mods) {
            Object version = versionClass.getConstructor(String.class).newInstance(string(mod, "version"));
            Object metadata = metadataClass.getConstructor(String.class, versionClass).newInstance(string(mod, "id"), version);
            fabricLoader.getMethod("addMod", containerClass).invoke(fabric, containerClass.getConstructor(metadataClass).newInstance(metadata));
        }

        Method hostMain = loader.loadClass("com.melnerex.standin.Host").getMethod("main", String[].class, List.class, List.class);
        try {
            hostMain.invoke(null, args, mainEntrypoints, clientEntrypoints);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static String string(JsonObject o, String key) {
        // A missing id or version becomes an empty string, where Fabric Loader rejects the mod.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A JSON string, or the strings of an array (an entrypoint may also be an object with a "value"). */
    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        JsonArray array = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (!e.isJsonArray()) array.add(e);
        for (JsonElement item : array) {
            if (item.isJsonObject()) {
                JsonObject o = item.getAsJsonObject();
                out.add(o.has("value") ? o.get("value").getAsString() : o.get("config").getAsString());
            } else {
                out.add(item.getAsString());
            }
        }
        return out;
    }
}
