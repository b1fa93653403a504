// Part of the stand-in host: the game's client, run in the server's process and following the server player.
package com.melnerex.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2668;
import net.minecraft.class_2708;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5819;
import net.minecraft.class_5904;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_824;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.server.MinecraftServer;

/**
 * The client half of the stand-in. The host calls {@link #start} once after the client entrypoints,
 * {@link #tick} then {@link #frame} after each server tick, and the console's !key, !click and
 * !screen go to {@link #key}, {@link #click} and {@link #screenText}. The client world shares the
 * server world's chunks and keeps its own copy of each entity, which follows the server's.
 */
public final class ClientHost {
    private static MinecraftServer server;
    private static class_310 client;
    /** Client copy of each server entity of the followed world. */
    private static final Map<class_1297, class_1297> copies = new IdentityHashMap<>();
    /** Server entities whose client copy removed itself; not made again. */
    private static final Set<class_1297> dropped = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    /** What the entity tracker last sent of each server entity: its position, then its yaw, pitch, head and body yaw. */
    private static final Map<class_1297, double[]> sent = new IdentityHashMap<>();
    private static final Set<String> drawnOnce = new HashSet<>(), failedOnce = new HashSet<>();
    /** What the last frame drew of the world: the player's look and the time of day, and each entity with its yaw. */
    private static String frameLook = "";
    private static final List<String> drawnEntities = new ArrayList<>();
    private static boolean disconnected;
    /** Called with the reason when the client drops its connection (the host may take the player off the server). */
    public static Consumer<class_2561> onDisconnect = reason -> {};
    public static int frames, ticks;

    private ClientHost() {}

    public static class_310 client() { return client; }

    /** Makes the client with its run directory before the client entrypoints run (they read the config from it). */
    public static void init(File runDirectory) { class_310.create(runDirectory); }

    /** Once, after the client entrypoints: the client, its renderers, the title screen and one frame of it, then the join. */
    public static void start(MinecraftServer theServer) {
        server = theServer;
        File runDir = theServer.method_3831();
        class_310 mc = class_310.create(runDir != null ? runDir : new File("."));
        if (runDir != null) mc.field_1697 = runDir;
        client = mc;
        ServerPlayNetworking.clientSide = ClientHost::receive;
        onThread(() -> {
            mc.method_1561().reload();
            mc.method_31975().reload();
            mc.method_1507(new class_442());
        });
        frame();
        join();
    }

    /** Joins as the server's first player: a connection, the client world of its world and the client player. */
    public static void join() {
        class_310 mc = client();
        class_3222 player = serverPlayer();
        if (mc == null || player == null) return;
        disconnected = false;
        mc.setNetworkHandler(new class_634(mc, new class_2535(ClientHost::disconnected)));
        onThread(() -> {
            enterWorld(player);
            mc.method_1507(null);
        });
    }

    private static class_3222 serverPlayer() {
        if (server == null || server.method_3760() == null) return null;
        List<class_3222> players = server.method_3760().method_14571();
        return players == null || players.isEmpty() ? null : players.get(0);
    }

    private static void onThread(Runnable work) {
        class_310 mc = client();
        mc.setOnThread(true);
        try {
            work.run();
        } catch (RuntimeException e) {
            Out.print("error", "client: " + e);
            e.printStackTrace();
        } finally {
            mc.setOnThread(false);
        }
    }

    /**
     * After each server tick: follow the server player, run the client's tasks, update the entity copies, tick the
     * client, then send the player's look to the server (the host then calls frame). A disconnect screen gives way to
     * the title screen on the next tick.
     */
    public static void tick() {
        class_310 mc = client();
        if (mc == null) return;
        ticks++;
        if (mc.field_1755 instanceof class_419) onThread(() -> mc.method_1507(new class_442()));
        if (!disconnected) onThread(ClientHost::followPlayer);
        onThread(mc::runTasks);
        if (!disconnected && mc.field_1687 != null) onThread(() -> syncEntities(mc.field_1687));
        onThread(mc::method_1574);
        if (!disconnected) sendLook();
    }

    /** One frame: the world and its entities, the HUD, the screen. */
    public static void frame() {
        class_310 mc = client();
        if (mc == null) return;
        frames++;
        drawnEntities.clear();
        onThread(() -> mc.method_1523(true));
        if (mc.field_1724 != null && mc.field_1687 != null) {
            frameLook = String.format(", look %.1f %.1f, time %d", mc.field_1724.method_36454(), mc.field_1724.method_36455(), mc.field_1687.method_8532());
        }
    }

    /** !look: the mouse turns the client player (the server player follows on the next tick). */
    public static void look(float yaw, float pitch) {
        class_746 player = client() == null ? null : client().field_1724;
        if (player == null) return;
        player.method_36456(yaw);
        player.method_36457(pitch);
        player.field_6241 = yaw;
    }

    /** The client player's look goes to the server player (the game's movement packet). */
    private static void sendLook() {
        class_746 player = client().field_1724;
        class_3222 serverPlayer = serverPlayer();
        if (player == null || serverPlayer == null) return;
        serverPlayer.method_36456(player.method_36454());
        serverPlayer.method_36457(player.method_36455());
        serverPlayer.field_6241 = player.method_36454();
    }

    // ---- following the server ----

    private static void enterWorld(class_3222 serverPlayer) {
        class_310 mc = client();
        copies.clear();
        dropped.clear();
        sent.clear();
        class_638 world = new class_638(mc, serverPlayer.method_37908());
        class_746 player = new class_746(mc, world);
        player.setUuid(serverPlayer.method_5667());
        player.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        world.method_8649(player);
        mc.field_1687 = world;
        mc.field_1724 = player;
        mc.field_1769.method_3244(world);
        copyPlayer(player, serverPlayer);
        loadChunks(mc);
    }

    private static void followPlayer() {
        class_310 mc = client();
        class_3222 serverPlayer = serverPlayer();
        if (serverPlayer == null) return;
        if (mc.field_1687 == null || mc.field_1724 == null || mc.field_1687.serverWorld() != serverPlayer.method_37908()) {
            enterWorld(serverPlayer);
            return;
        }
        mc.field_1687.followServer();
        copyPlayer(mc.field_1724, serverPlayer);
        loadChunks(mc);
    }

    /** Chunk radius the client keeps loaded around its player (capped: the server makes new chunks on first access). */
    public static int chunkRadius = 5, chunksPerTick = 6;

    private static void loadChunks(class_310 mc) {
        int radius = Math.min(chunkRadius, mc.field_1690.method_42503().method_41753());
        mc.field_1687.loadAround(mc.field_1724.method_31477() >> 4, mc.field_1724.method_31479() >> 4, radius, chunksPerTick);
    }

    /** Position, velocity, health, effects and flags of the server player (the look is the client's own). */
    private static void copyPlayer(class_746 player, class_3222 from) {
        player.field_6014 = player.method_23317();
        player.field_6036 = player.method_23318();
        player.field_5969 = player.method_23321();
        player.field_5982 = player.method_36454();
        player.field_6004 = player.method_36455();
        player.method_23327(from.method_23317(), from.method_23318(), from.method_23321());
        player.field_6283 = from.field_6283;
        player.method_18799(from.method_18798());
        player.method_6033(from.method_6032());
        player.method_5728(from.method_5624());
        player.method_5648(from.method_5767());
        Map<net.minecraft.class_1291, class_1293> effects = player.getActiveEffects();
        effects.clear();
        for (class_1293 e : from.getActiveEffects().values()) effects.put(e.method_5579(), new class_1293(e.method_5579(), e.method_5584(), e.method_5578()));
    }

    private static Iterable<class_1297> serverEntities(class_1937 world) {
        return world instanceof class_3218 sw ? sw.method_27909() : world.entityList();
    }

    /** Makes, updates and removes the client copies so they match the server world's entities. */
    private static void syncEntities(class_638 world) {
        Set<class_1297> seen = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (class_1297 e : new ArrayList<>(toList(serverEntities(world.serverWorld())))) {
            if (e instanceof class_1657 || e.method_31481()) continue;
            seen.add(e);
            class_1297 copy = copies.get(e);
            if (copy == null) {
                if (dropped.contains(e)) continue;
                copy = e.method_5864().method_5883(world);
                if (copy == null) continue;
                copy.setUuid(e.method_5667());
                copy.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
                follow(copy, e);
                if (copy instanceof class_1309 living && e instanceof class_1309 source) {
                    living.field_6220 = living.field_6283 = source.field_6283;
                    living.field_6259 = living.field_6241 = source.field_6241;
                }
                sent.put(e, moves(e));
                copies.put(e, copy);
                world.method_8649(copy);
            } else if (copy.method_31481()) {
                copies.remove(e);
                dropped.add(e);
            } else {
                trackMoves(copy, e);
                follow(copy, e);
            }
        }
        copies.entrySet().removeIf(entry -> {
            if (seen.contains(entry.getKey())) return false;
            entry.getValue().method_31472();
            return true;
        });
        dropped.retainAll(seen);
        sent.keySet().retainAll(copies.keySet());
    }

    private static double[] moves(class_1297 e) {
        class_1309 living = e instanceof class_1309 l ? l : null;
        return new double[] {e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455(),
                living == null ? 0 : living.field_6241, living == null ? 0 : living.field_6283};
    }

    /** The entity tracker's updates: the copy takes the server entity's position, and its rotation, only when they changed there. */
    private static void trackMoves(class_1297 copy, class_1297 e) {
        double[] now = moves(e), was = sent.put(e, now);
        if (was == null) return;
        if (!java.util.Arrays.equals(now, 0, 3, was, 0, 3)) copy.method_23327(now[0], now[1], now[2]);
        if (java.util.Arrays.equals(now, 3, 7, was, 3, 7)) return;
        copy.method_36456((float) now[3]);
        copy.method_36457((float) now[4]);
        if (copy instanceof class_1309 living) {
            living.field_6241 = (float) now[5];
            living.field_6283 = (float) now[6];
        }
    }

    private static <T> List<T> toList(Iterable<T> items) {
        List<T> out = new ArrayList<>();
        if (items != null) items.forEach(out::add);
        return out;
    }

    /** The state a spawn or update packet carries: velocity, invisibility, tracked data, health. */
    private static void follow(class_1297 copy, class_1297 e) {
        copy.method_18799(e.method_18798());
        copy.method_5648(e.method_5767());
        copy.field_6011.copyFrom(e.field_6011);
        if (copy instanceof class_1309 living && e instanceof class_1309 source) living.method_6033(source.method_6032());
    }

    // ---- drawing (called by WorldRenderer) ----

    /** Draws one entity through its renderer; a failure is printed once per type and the frame goes on. */
    public static void drawEntity(class_898 dispatcher, class_1297 entity, class_4604 frustum, class_243 cam, float tickDelta, class_4587 matrices, class_4597 consumers) {
        int depth = matrices.depth();
        String type = String.valueOf(entity.method_5864());
        try {
            class_897<?> renderer = dispatcher.method_3953(entity);
            if (!dispatcher.method_3950(entity, frustum, cam.field_1352, cam.field_1351, cam.field_1350)) {
                if (drawnOnce.add(type + " skipped")) Out.print("render", type + " not drawn: " + className(renderer) + " says it is out of range or hidden");
                return;
            }
            double x = entity.field_6014 + (entity.method_23317() - entity.field_6014) * tickDelta - cam.field_1352;
            double y = entity.field_6036 + (entity.method_23318() - entity.field_6036) * tickDelta - cam.field_1351;
            double z = entity.field_5969 + (entity.method_23321() - entity.field_5969) * tickDelta - cam.field_1350;
            float yaw = entity.field_5982 + (entity.method_36454() - entity.field_5982) * tickDelta;
            dispatcher.method_3954(entity, x, y, z, yaw, tickDelta, matrices, consumers, 0xF000F0);
            drawnEntities.add(String.format("[render %s at %.1f %.1f %.1f, yaw %.1f]", type, entity.method_23317(), entity.method_23318(), entity.method_23321(), yaw));
            if (drawnOnce.add(type)) Out.print("render", type + " drawn by " + className(renderer));
        } catch (RuntimeException e) {
            while (matrices.depth() > depth) matrices.method_22909();
            if (failedOnce.add(type + " " + e)) {
                Out.print("error", "drawing " + type + ": " + e);
                e.printStackTrace();
            }
        }
    }

    public static void drawBlockEntity(class_824 dispatcher, class_2586 blockEntity, float tickDelta, class_4587 matrices, class_4597 consumers) {
        int depth = matrices.depth();
        String type = blockEntity.getClass().getSimpleName();
        try {
            if (dispatcher.method_3555(blockEntity, tickDelta, matrices, consumers) && drawnOnce.add(type)) {
                Out.print("render", type + " at " + blockEntity.method_11016().method_23854() + " drawn by " + className(dispatcher.method_3550(blockEntity)));
            }
        } catch (RuntimeException e) {
            while (matrices.depth() > depth) matrices.method_22909();
            if (failedOnce.add(type + " " + e)) {
                Out.print("error", "drawing " + type + ": " + e);
                e.printStackTrace();
            }
        }
    }

    /** A renderer's class for the printout; the game's own (anonymous here) by the class they are made from. */
    private static String className(Object o) {
        Class<?> c = o.getClass();
        if (!c.isAnonymousClass()) return c.getSimpleName();
        String base = c.getSuperclass().getSimpleName();
        return base.equals("class_922") ? "the game's LivingEntityRenderer" : base.equals("class_897") ? "the game's EntityRenderer" : base;
    }

    // ---- networking ----

    /** A mod packet to the client: printed now, handed to its receiver on the client's side of the loop. */
    private static void receive(net.minecraft.class_2960 channel, net.minecraft.class_2540 buf) {
        Out.print("s2c", channel.toString());
        class_310 mc = client();
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.getReceiver(channel);
        if (mc == null || receiver == null || disconnected) return;
        PacketSender response = ClientPlayNetworking::send;
        mc.execute(() -> receiver.receive(mc, mc.method_1562(), buf, response));
    }

    /** A vanilla packet the server sends the player, handled on the client's side of the loop. */
    public static void onPacket(class_2596 packet) {
        class_310 mc = client();
        if (mc == null || disconnected) return;
        mc.execute(() -> handle(mc, packet));
    }

    private static void handle(class_310 mc, class_2596 packet) {
        if (packet instanceof class_2767 p) {
            mc.method_1483().method_4873(new class_1109(p.sound().comp_349(), p.category(), p.volume(), p.pitch(), class_5819.method_43049(p.seed()), p.x(), p.y(), p.z()));
        } else if (packet instanceof class_2770 p) {
            mc.method_1483().method_4875(p.soundId(), p.category());
        } else if (packet instanceof class_5904 p) {
            mc.field_1705.method_34004(p.text());
            Out.print("chat", "(title) " + p.text().getString());
        } else if (packet instanceof class_2708 p && mc.field_1724 != null) {
            class_746 pl = mc.field_1724;
            Set<String> rel = new HashSet<>();
            if (p.flags() != null) for (Object f : p.flags()) rel.add(String.valueOf(f).toUpperCase(Locale.ROOT));
            double x = p.x() + (rel.contains("X") ? pl.method_23317() : 0), y = p.y() + (rel.contains("Y") ? pl.method_23318() : 0), z = p.z() + (rel.contains("Z") ? pl.method_23321() : 0);
            float yaw = p.yaw() + (rel.contains("Y_ROT") ? pl.method_36454() : 0), pitch = p.pitch() + (rel.contains("X_ROT") ? pl.method_36455() : 0);
            pl.method_5808(x, y, z, yaw, pitch);
        } else if (packet instanceof class_2668 p && mc.field_1687 != null) {
            String reason = p.reason().name();
            if (reason.equals("rain_started")) mc.field_1687.setWeather(true, mc.field_1687.method_8546());
            else if (reason.equals("rain_stopped")) mc.field_1687.setWeather(false, false);
            else if (reason.equals("rain_gradient_changed")) mc.field_1687.setWeather(p.value() > 0, mc.field_1687.method_8546());
            else if (reason.equals("thunder_gradient_changed")) mc.field_1687.setWeather(mc.field_1687.method_8419(), p.value() > 0);
        }
    }

    /** The server opened a container for the player: its screen, over the server's handler (the stand-in's client shares the server's containers). */
    public static void openContainer(net.minecraft.class_1703 handler, class_2561 title) {
        class_310 mc = client();
        if (mc == null || disconnected) return;
        mc.execute(() -> mc.method_1507(handler instanceof net.minecraft.class_3858 furnace ? new net.minecraft.class_3873(furnace, title) : new ContainerScreen((net.minecraft.class_1707) handler, title)));
    }

    /** The client's screen over a chest the server opened (a chest's GenericContainerScreen). */
    public static final class ContainerScreen extends net.minecraft.class_465<net.minecraft.class_1707> {
        ContainerScreen(net.minecraft.class_1707 handler, class_2561 title) {
            super(handler, title);
            this.field_2779 = 114 + handler.rows * 18;
        }
    }

    /** A click on a slot of the open screen (the click packet): the server's handler runs it for the server's player. */
    public static void clickSlot(net.minecraft.class_1703 handler, int slotId) {
        class_3222 player = serverPlayer();
        if (player != null) server.execute(() -> handler.onSlotClick(slotId, player));
    }

    /** A container screen closed (the close packet): the server closes its handler. */
    public static void closeHandledScreen() {
        class_3222 player = serverPlayer();
        if (player != null) server.execute(player::closeContainer);
    }

    /** A chat or action bar message from the server (already printed on the server's side). */
    public static void onChat(class_2561 message, boolean overlay) {
        class_310 mc = client();
        if (mc == null) return;
        mc.execute(() -> {
            if (overlay) mc.field_1705.method_1758(message, false);
            else mc.field_1705.method_1743().method_1812(message);
        });
    }

    /** Server particles (ServerWorld.spawnParticles) seen by the client: count of them spread by the deltas, or one moving when count is 0. */
    public static void onParticles(class_1937 serverWorld, class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        class_310 mc = client();
        if (mc == null || mc.field_1687 == null || mc.field_1687.serverWorld() != serverWorld) return;
        class_638 world = mc.field_1687;
        mc.execute(() -> {
            if (count == 0) {
                world.method_8406(effect, x, y, z, dx * speed, dy * speed, dz * speed);
                return;
            }
            java.util.Random r = new java.util.Random();
            for (int i = 0; i < count; i++) {
                world.method_8406(effect, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz, r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
            }
        });
    }

    /** The server dropped the player: the client's side of the connection closes with the reason. */
    public static void connectionLost(class_2561 reason) {
        if (client() != null && !disconnected) onThread(() -> disconnected(reason));
    }

    /** The connection closed: the world goes and the disconnect screen shows the reason (the title screen follows it). */
    private static void disconnected(class_2561 reason) {
        class_310 mc = client();
        disconnected = true;
        copies.clear();
        dropped.clear();
        sent.clear();
        mc.field_1687 = null;
        mc.field_1724 = null;
        mc.field_1769.method_3244(null);
        mc.setNetworkHandler(null);
        mc.method_1483().method_4881();
        mc.method_1507(new class_419(class_2561.method_43470("Connection Lost"), reason == null ? class_2561.method_43470("") : reason));
        onDisconnect.accept(reason);
    }

    public static boolean isDisconnected() { return disconnected; }

    // ---- the console's keys, clicks and screen ----

    /** A key press (a GLFW key name such as ENTER, ESCAPE, UP, W, F5, or a key code): to the open screen, else the game's own keys. */
    public static boolean key(String name) {
        class_310 mc = client();
        int code = keyCode(name);
        if (mc == null || code < 0) return false;
        boolean[] handled = {false};
        onThread(() -> {
            if (mc.field_1755 != null) {
                handled[0] = mc.field_1755.method_25404(code, 0, 0);
            } else if (code == 294) { // F5: next perspective
                mc.field_1690.method_31043(mc.field_1690.method_31044().method_31036());
                handled[0] = true;
            } else if (code == 290) { // F1: hide the HUD
                mc.field_1690.field_1842 = !mc.field_1690.field_1842;
                handled[0] = true;
            } else if (code == 69 && serverPlayer() != null) { // E: the inventory, over the server player's (the stand-in keeps one inventory)
                mc.method_1507(new net.minecraft.class_490(serverPlayer()));
                handled[0] = true;
            }
        });
        return handled[0];
    }

    /** GLFW's key code for a key name (its GLFW_KEY_ constants; read from this table so GLFW's natives are not loaded). */
    static int keyCode(String name) {
        String n = name.trim().toUpperCase(Locale.ROOT);
        if (n.startsWith("GLFW_KEY_")) n = n.substring(9);
        if (n.matches("\\d\\d+")) return Integer.parseInt(n);
        if (n.length() == 1 && (n.charAt(0) >= 'A' && n.charAt(0) <= 'Z' || n.charAt(0) >= '0' && n.charAt(0) <= '9')) return n.charAt(0);
        if (n.matches("F([1-9]|1[0-9]|2[0-5])")) return 289 + Integer.parseInt(n.substring(1));
        return switch (n) {
            case "SPACE" -> 32;
            case "APOSTROPHE" -> 39;
            case "COMMA" -> 44;
            case "MINUS" -> 45;
            case "PERIOD" -> 46;
            case "SLASH" -> 47;
            case "SEMICOLON" -> 59;
            case "EQUAL" -> 61;
            case "LEFT_BRACKET" -> 91;
            case "BACKSLASH" -> 92;
            case "RIGHT_BRACKET" -> 93;
            case "GRAVE_ACCENT" -> 96;
            case "ESCAPE" -> 256;
            case "ENTER" -> 257;
            case "TAB" -> 258;
            case "BACKSPACE" -> 259;
            case "INSERT" -> 260;
            case "DELETE" -> 261;
            case "RIGHT" -> 262;
            case "LEFT" -> 263;
            case "DOWN" -> 264;
            case "UP" -> 265;
            case "PAGE_UP" -> 266;
            case "PAGE_DOWN" -> 267;
            case "HOME" -> 268;
            case "END" -> 269;
            case "KP_ENTER" -> 335;
            case "LEFT_SHIFT" -> 340;
            case "LEFT_CONTROL" -> 341;
            case "LEFT_ALT" -> 342;
            case "RIGHT_SHIFT" -> 344;
            case "RIGHT_CONTROL" -> 345;
            case "RIGHT_ALT" -> 346;
            default -> -1;
        };
    }

    /** Presses the open screen's button with that label (mouse click at its middle); else clicks the text with that label the last frame drew. */
    public static boolean click(String label) {
        class_310 mc = client();
        if (mc == null || mc.field_1755 == null) return false;
        String want = label.trim();
        double[] at = null;
        for (class_364 child : mc.field_1755.method_25396()) {
            if (child instanceof class_339 w && w.field_22764 && w.method_25369().getString().trim().equalsIgnoreCase(want)) {
                at = new double[] {w.method_46426() + w.method_25368() / 2.0, w.method_46427() + w.method_25364() / 2.0};
                break;
            }
        }
        class_332 last = mc.field_1773.lastFrame;
        if (at == null && last != null) {
            for (class_332.Drawn d : last.drawn) {
                if (d.kind().equals("text") && d.text().trim().equalsIgnoreCase(want)) {
                    at = new double[] {d.x() + d.width() / 2.0, d.y() + d.height() / 2.0};
                    break;
                }
            }
        }
        if (at == null) return false;
        double x = at[0], y = at[1];
        onThread(() -> {
            mc.moveMouse(x, y);
            class_437 screen = mc.field_1755;
            if (screen != null) screen.method_25402(x, y, 0);
        });
        return true;
    }

    /** Puts the pointer over slot N of the open container screen (its middle), and with click presses the left button there. */
    public static boolean slot(int id, boolean click) {
        class_310 mc = client();
        if (mc == null || !(mc.field_1755 instanceof net.minecraft.class_465<?> screen)) return false;
        double[] at = screen.slotCenter(id);
        onThread(() -> {
            mc.moveMouse(at[0], at[1]);
            if (click) screen.method_25402(at[0], at[1], 0);
        });
        return true;
    }

    /** What the last frame drew: its text lines, then its rectangles and textures, then the view distance and fog. */
    public static List<String> screenText() {
        class_310 mc = client();
        List<String> out = new ArrayList<>();
        if (mc == null) return out;
        if (mc.field_1755 != null) out.add("[screen " + class_310.name(mc.field_1755) + "]");
        class_332 last = mc.field_1773.lastFrame;
        if (last != null) out.addAll(last.lines());
        if (mc.field_1687 != null) {
            out.add(String.format("[view distance %d, fog %.1f..%.1f, %s%s]", mc.field_1690.method_42503().method_41753(),
                    com.mojang.blaze3d.systems.RenderSystem.shaderFogStart, com.mojang.blaze3d.systems.RenderSystem.shaderFogEnd,
                    mc.field_1690.method_31044().method_31034() ? "first person" : "third person", frameLook));
            out.addAll(drawnEntities);
            out.add("[drawn " + mc.method_22940().method_23000().drawn + "]");
        }
        return out;
    }
}
