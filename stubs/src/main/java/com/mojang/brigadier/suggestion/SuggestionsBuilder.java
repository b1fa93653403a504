// Stand-in for brigadier's SuggestionsBuilder: collects completions that start with what was typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }

    public String getRemaining() { return this.remaining; }

    public SuggestionsBuilder suggest(String text) {
        // Keeps text equal to the typed remainder, which brigadier drops.
        this.result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(this.result)); }
}
