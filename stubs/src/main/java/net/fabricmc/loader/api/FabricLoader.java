// Stand-in for Fabric Loader's FabricLoader: the loaded mods, by id.
package net.fabricmc.loader.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(this.mods.get(id)); }

    /** The stand-in launcher adds each mod it read from a fabric.mod.json. */
    public void addMod(ModContainer mod) { this.mods.put(mod.getMetadata().getId(), mod); }
}
