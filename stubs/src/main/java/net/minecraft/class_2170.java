// Stand-in for Minecraft's server.command.CommandManager (yarn CommandManager): the server's command dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() { return this.dispatcher; } // getDispatcher

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); } // argument

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); } // literal

    /** Runs the command (a leading slash is dropped); a failure is sent to the source as an error. */
    public int method_44252(class_2168 source, String command) { // executeWithPrefix
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return this.dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public static enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421 // INTEGRATED
    }
}
