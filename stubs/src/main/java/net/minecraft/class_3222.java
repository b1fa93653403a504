// Stand-in for Minecraft's server.network.ServerPlayerEntity (yarn ServerPlayerEntity): the player on the server.
package net.minecraft;

import com.melnerex.standin.Out;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987; // networkHandler
    public final net.minecraft.server.MinecraftServer field_13995; // server
    private final class_2985 advancementTracker = new class_2985();
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private class_2338 spawnPointPosition;
    /** The server's operator level for this player: the world's owner has 4, and /deop takes it to 0. */
    public int permissionLevel = 4;

    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world) {
        super(world);
        this.field_13995 = server;
        this.field_13987 = new class_3244(this);
    }

    public class_2985 method_14236() { return this.advancementTracker; } // getAdvancementTracker
    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    public class_5321<class_1937> method_26281() { return this.spawnPointDimension; } // getSpawnPointDimension
    public class_2338 method_26280() { return this.spawnPointPosition; } // getSpawnPointPosition
    public boolean method_14239() { return this.field_13987.isDisconnected(); } // isDisconnected

    @Override
    public net.minecraft.server.MinecraftServer method_5682() { return this.field_13995; } // getServer

    @Override
    public class_2168 method_5671() { return super.method_5671().method_9206(this.permissionLevel); } // getCommandSource

    @Override
    public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); } // damage

    @Override
    public void method_6078(class_1282 source) { // onDeath
        Out.print("chat", method_5477().getString() + " died (" + source + ")");
        method_6033(method_6063());
        this.dead = false;
        class_3218 overworld = this.field_13995.method_30002();
        // On top of the spawn column's highest solid block, as the game's spawn search puts it.
        class_2338 spawn = overworld.method_8598(class_2902.class_2903.field_13197, overworld.method_43126());
        method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
    }

    /** Moves the player to the world and place; a change of world fires AFTER_PLAYER_CHANGE_WORLD. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { // teleport
        class_3218 origin = method_51469();
        if (world != origin) {
            origin.entityList().remove(this);
            setWorld(world);
            world.entityList().add(this);
        }
        method_5808(x, y, z, yaw, pitch);
        method_18800(0, 0, 0);
        Out.print("tp", world.method_27983().method_29177() + String.format(" %.2f %.2f %.2f", x, y, z));
        this.field_13987.method_14364(new class_2708(x, y, z, yaw, pitch, java.util.Set.of(), 0));
        if (world != origin) ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, world);
    }

    /** Turns to the target, and the client player is turned with it (sent as a position packet). */
    @Override
    public void method_5702(class_2183.class_2184 anchor, class_243 target) { // lookAt
        super.method_5702(anchor, target);
        this.field_13987.method_14364(new class_2708(method_23317(), method_23318(), method_23321(), method_36454(), method_36455(), java.util.Set.of(), 0));
    }

    /** openHandledScreen for a container block: the server keeps its handler as the current one and the client shows its screen over it. */
    public void openContainer(class_1703 handler, class_2561 title) {
        this.field_7512 = handler;
        com.melnerex.standin.ClientHost.openContainer(handler, title);
    }

    /** onHandledScreenClosed (the client closed its screen): the handler is closed, and the player's own is the current one again. */
    public void closeContainer() {
        this.field_7512.method_7595(this);
        this.field_7512 = this.field_7498;
    }

    @Override
    public void method_5859(double x, double y, double z) { method_14251(method_51469(), x, y, z, method_36454(), method_36455()); } // requestTeleport

    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        Out.print("chat", (overlay ? "(action bar) " : "") + message.getString());
        com.melnerex.standin.ClientHost.onChat(message, overlay);
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        this.field_13987.method_14364(new class_2767(class_6880.method_40223(sound), category, method_23317(), method_23318(), method_23321(), volume, pitch, 0));
    }
}
