// Stand-in for Minecraft's command.CommandSource (yarn CommandSource).
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** Offers each candidate that starts with what was typed. */
    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) { // suggestMatching
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String c : candidates) if (c.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(c);
        return builder.buildFuture();
    }
}
