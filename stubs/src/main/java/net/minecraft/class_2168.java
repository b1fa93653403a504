// Stand-in for Minecraft's server.command.ServerCommandSource (yarn ServerCommandSource): who runs a command, where, with which permission level.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;
    private final boolean silent;

    public class_2168(net.minecraft.server.MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level, boolean silent) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.silent = silent;
    }

    public class_3222 method_44023() { return this.entity instanceof class_3222 p ? p : null; } // getPlayer
    public class_1297 method_9228() { return this.entity; } // getEntity
    public net.minecraft.server.MinecraftServer method_9211() { return this.server; } // getServer
    public class_3218 method_9225() { return this.world; } // getWorld
    public class_243 method_9222() { return this.position; } // getPosition
    public boolean method_9259(int level) { return this.level >= level; } // hasPermissionLevel

    public void method_9213(class_2561 message) { if (!this.silent) Out.print("chat", "(error) " + message.getString()); } // sendError
    /**
     * The feedback goes only to this source and broadcastToOps is ignored, unlike Minecraft, where
     * true also sends it to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { if (!this.silent) Out.print("chat", feedback.get().getString()); } // sendFeedback
    public void method_45068(class_2561 message) { if (!this.silent) Out.print("chat", message.getString()); } // sendMessage
    public class_2168 method_9206(int level) { return new class_2168(this.server, this.world, this.position, this.entity, level, this.silent); } // withLevel
    public class_2168 method_9217() { return new class_2168(this.server, this.world, this.position, this.entity, this.level, true); } // withSilent
}
