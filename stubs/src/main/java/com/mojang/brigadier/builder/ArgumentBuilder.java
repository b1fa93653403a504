// Stand-in for brigadier's ArgumentBuilder: then, executes, requires.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final CommandNode<S> node;

    protected ArgumentBuilder(CommandNode<S> node) { this.node = node; }

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        this.node.addChild(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.node.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.node.requirement = requirement;
        return getThis();
    }

    /**
     * Gives the node the builder keeps editing, where brigadier makes a new node on each call.
     */
    public CommandNode<S> build() { return this.node; }
}
