// Stand-in for brigadier's CommandDispatcher: the command tree, parsing and running typed input, and suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        this.root.addChild(node);
        return this.root.children.get(node.name);
    }

    public CommandNode<S> getRoot() { return this.root; }

    /** Runs the input (no leading slash); an unknown or incomplete command throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = this.root;
        while (reader.canRead()) {
            if (node != this.root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace at position " + reader.getCursor());
                reader.setCursor(reader.getCursor() + 1);
            }
            CommandNode<S> next = null;
            int start = reader.getCursor();
            // Takes the first child, in registration order, whose requirement passes and which
            // parses, and never backtracks, unlike brigadier, which gives a matching literal
            // priority over arguments and tries every branch.
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source)) continue;
                reader.setCursor(start);
                if (child.type == null) {
                    if (reader.readUnquotedString().equals(child.name)) { next = child; break; }
                } else {
                    try {
                        arguments.put(child.name, child.type.parse(reader));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        // try the next sibling
                    }
                }
            }
            if (next == null) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + start + ": " + input);
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last word of the input, from the literals or the argument's provider there. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandNode<S> node = this.root;
        for (int i = 0; i < words.length - 1 && node != null; i++) node = node.children.getOrDefault(words[i], firstArgument(node));
        List<String> out = new ArrayList<>();
        if (node == null) return out;
        String last = words[words.length - 1];
        // Requirements are not checked here, unlike brigadier, which suggests only nodes the
        // source can use.
        for (CommandNode<S> child : node.children.values()) {
            if (child.type == null && child.name.startsWith(last)) out.add(child.name);
            if (child.suggestions != null) {
                Suggestions s = child.suggestions.getSuggestions(new CommandContext<>(source, new HashMap<>()), new SuggestionsBuilder(last)).join();
                out.addAll(s.getList());
            }
        }
        return out;
    }

    private CommandNode<S> firstArgument(CommandNode<S> node) {
        for (CommandNode<S> child : node.children.values()) if (child.type != null) return child;
        return null;
    }
}
