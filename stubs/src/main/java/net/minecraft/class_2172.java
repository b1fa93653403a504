// Stand-in for Minecraft's command.CommandSource (yarn CommandSource).
package net.minecraft;

public interface class_2172 {
    static java.util.concurrent.CompletableFuture<com.mojang.brigadier.suggestion.Suggestions> method_9253(String[] a0, com.mojang.brigadier.suggestion.SuggestionsBuilder a1) { return null; } // suggestMatching
}
