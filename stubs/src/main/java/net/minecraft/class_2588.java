// Stand-in for Minecraft's text.TranslatableTextContent (yarn TranslatableTextContent): a translation key, shown in English where the stand-in knows the key (it has no language files), else as the key.
package net.minecraft;

import java.util.Map;

public record class_2588(String key) implements class_7417 {
    private static final Map<String, String> ENGLISH = Map.of("menu.singleplayer", "Singleplayer", "menu.multiplayer", "Multiplayer",
            "gui.toMenu", "Back to Title Screen", "gui.yes", "Yes", "gui.no", "No", "container.inventory", "Inventory", "container.crafting", "Crafting");

    public String method_11022() { return this.key; } // getKey

    @Override public String asString() { return ENGLISH.getOrDefault(this.key, this.key); }
}
