// Part of the stand-in host: the game's start and loop. It calls the mods' entrypoints, makes the server with its
// worlds and the player, runs 20 ticks a second (or as fast as it can with --fast), and reads the console.
package com.melnerex.standin;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final String END = "\u0000end";
    private final MinecraftServer server;
    private final class_3222 player;
    private final File worldDir;
    /** Console lines, read from standard input from the start, so lines typed ahead run before the first tick. */
    private static final LinkedBlockingQueue<String> console = new LinkedBlockingQueue<>();
    private volatile boolean running = true;
    /** Set by a disconnect: the player left the world, so the server saves and stops (once); the client goes on alone. */
    private boolean leaving, serverStopped;
    private int waitTicks;
    /** Ticks still to run at the real pace (20 a second) even in a fast run: !realwait, for the mod's wall-clock timers. */
    private int pacedTicks;

    /** Entry from the launcher, inside its class loader. */
    public static void main(String[] args, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        File runDir = new File("run");
        boolean fast = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--fast")) fast = true;
            else if (args[i].equals("--run")) runDir = new File(args[++i]);
        }
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) console.add(line);
            } catch (IOException e) {
                // standard input closed
            }
            console.add(END);
        }, "console");
        reader.setDaemon(true);
        reader.start();
        Host host = new Host(runDir, mainEntrypoints, clientEntrypoints);
        host.loop(fast);
    }

    public Host(File runDir, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        runDir.mkdirs();
        this.worldDir = new File(runDir, "world");
        bootstrapVanilla();
        for (String entry : mainEntrypoints) ((ModInitializer) instantiate(entry)).onInitialize();
        ClientHost.init(runDir);
        for (String entry : clientEntrypoints) ((ClientModInitializer) instantiate(entry)).onInitializeClient();

        this.server = new MinecraftServer(runDir);
        File data = new File(this.worldDir, "data");
        this.server.addWorld(new class_3218(this.server, class_1937.field_25179, new class_3754(new class_1966(new class_2960("plains"))), 0L, data));
        for (String vanilla : new String[] {"the_nether", "the_end"}) {
            this.server.addWorld(new class_3218(this.server, worldKey(new class_2960(vanilla)), new class_2897(new class_1966(new class_2960(vanilla)), List.of(), false), 0L, data));
        }
        for (Map.Entry<class_2960, JsonObject> dim : WorldData.listAll("dimension").entrySet()) {
            JsonObject generator = dim.getValue().getAsJsonObject("generator");
            Codec<? extends class_2794> codec = class_7923.field_41157.method_10223(new class_2960(generator.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("Unknown chunk generator " + generator.get("type") + " in dimension " + dim.getKey());
            this.server.addWorld(new class_3218(this.server, worldKey(dim.getKey()), codec.decode(generator), 0L, data));
        }
        for (Map.Entry<class_2960, JsonObject> adv : WorldData.listAll("advancements").entrySet()) {
            this.server.method_3851().advancements.put(adv.getKey(), new class_161(adv.getKey(), new ArrayList<>(adv.getValue().getAsJsonObject("criteria").keySet())));
        }
        class_3218 overworld = this.server.method_30002();
        overworld.setSpawnPos(overworld.method_8598(class_2902.class_2903.field_13203, new class_2338(0, 0, 0)));

        VanillaCommands.register(this.server.method_3734().method_9235());
        CommandRegistrationCallback.EVENT.invoker().register(this.server.method_3734().method_9235(), null, class_2170.class_5364.field_25421);

        this.player = joinPlayer();
        ClientPlayNetworking.serverSide = (channel, buf) -> this.server.execute(() -> {
            Out.print("c2s", channel.toString());
            ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.getReceiver(channel);
            if (receiver != null) receiver.receive(this.server, this.player, this.player.field_13987, buf, (c, b) -> ServerPlayNetworking.send(this.player, c, b));
        });
        class_3244.onDisconnect = ClientHost::connectionLost;
        class_3244.clientSide = packet -> {
            if (packet instanceof class_2675 p) ClientHost.onParticles(this.player.method_51469(), p.parameters(), p.x(), p.y(), p.z(), p.count(), p.offsetX(), p.offsetY(), p.offsetZ(), p.speed());
            else ClientHost.onPacket(packet);
        };
        ClientHost.onDisconnect = reason -> this.leaving = true;
        // The client is in the world before JOIN fires, so what the mod sends on join reaches it.
        ClientHost.start(this.server);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(this.player.field_13987, (c, b) -> ServerPlayNetworking.send(this.player, c, b), this.server);
    }

    private static Object instantiate(String className) throws Exception {
        return Class.forName(className, true, Host.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private static class_5321<class_1937> worldKey(class_2960 id) { return class_5321.method_29179(class_7924.field_41223, id); }

    /** Loads the vanilla content and the generator types the data names. */
    private static void bootstrapVanilla() {
        class_2246.field_10124.method_9564();
        class_1802.field_8162.toString();
        class_1299.field_6112.toString();
        class_2378.method_10230(class_7923.field_41157, new class_2960("flat"), class_2897.CODEC);
        class_2378.method_10230(class_7923.field_41157, new class_2960("noise"), class_3754.CODEC);
    }

    /** The player comes back where they left, or joins the overworld at its spawn. */
    private class_3222 joinPlayer() throws IOException {
        File file = new File(this.worldDir, "player.dat");
        class_3218 world = this.server.method_30002();
        class_2338 spawn = world.method_43126();
        double x = spawn.method_10263() + 0.5, y = spawn.method_10264(), z = spawn.method_10260() + 0.5;
        float yaw = 0, pitch = 0;
        class_2487 saved = null;
        if (file.exists()) {
            saved = class_2487.readFile(file);
            class_3218 savedWorld = this.server.method_3847(worldKey(new class_2960(saved.method_10558("Dimension"))));
            if (savedWorld != null) {
                world = savedWorld;
                class_2499 pos = saved.method_10554("Pos", 8);
                x = Double.parseDouble(pos.method_10608(0));
                y = Double.parseDouble(pos.method_10608(1));
                z = Double.parseDouble(pos.method_10608(2));
            }
        }
        class_3222 p = new class_3222(this.server, world);
        p.method_5808(x, y, z, yaw, pitch);
        if (saved != null && !saved.method_10558("UUID").isEmpty()) p.setUuid(java.util.UUID.fromString(saved.method_10558("UUID")));
        p.method_14236().load(advancementsFile(p), this.server.method_3851());
        this.server.method_3760().method_14571().add(p);
        world.entityList().add(p);
        Out.print("join", "Player joined " + world.method_27983().method_29177() + String.format(" %.2f %.2f %.2f", x, y, z));
        return p;
    }

    private void savePlayer() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Dimension", this.player.method_51469().method_27983().method_29177().toString());
        nbt.method_10582("UUID", this.player.method_5667().toString());
        class_2499 pos = new class_2499();
        pos.add(class_2519.method_23256(Double.toString(this.player.method_23317())));
        pos.add(class_2519.method_23256(Double.toString(this.player.method_23318())));
        pos.add(class_2519.method_23256(Double.toString(this.player.method_23321())));
        nbt.method_10566("Pos", pos);
        nbt.writeFile(new File(this.worldDir, "player.dat"));
        this.player.method_14236().save(advancementsFile(this.player));
    }

    /** The player's granted advancement criteria, kept with the world as the game keeps them. */
    private File advancementsFile(class_3222 p) { return new File(this.worldDir, "advancements/" + p.method_5667() + ".json"); }

    private void loop(boolean fast) throws InterruptedException {
        long next = System.nanoTime();
        while (this.running) {
            while (this.running && this.waitTicks == 0) {
                String line = console.peek() == null ? null : console.poll();
                if (line == null) break;
                if (line.equals(END)) line = "stop";
                runLine(line.trim());
            }
            if (!this.running) break;
            if (this.waitTicks > 0) this.waitTicks--;
            boolean paced = !fast || this.pacedTicks > 0;
            if (this.pacedTicks > 0) this.pacedTicks--;
            tick();
            if (!paced) {
                next = System.nanoTime();
            } else {
                next += 50_000_000L;
                long sleep = next - System.nanoTime();
                if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
            }
        }
        stop();
    }

    public void tick() {
        if (!left()) this.server.tick();
        ClientHost.tick();
        ClientHost.frame();
    }

    public void stop() {
        if (!left()) saveAndStopServer();
        Out.print("stop", "Saved and stopped");
    }

    /** Whether the player has left the world; the first time, the server saves and stops, as leaving a world does. */
    private boolean left() {
        if (this.leaving && !this.serverStopped) {
            saveAndStopServer();
            Out.print("stop", "Left the world: the server saved and stopped");
        }
        return this.serverStopped;
    }

    private void saveAndStopServer() {
        this.serverStopped = true;
        this.server.save();
        savePlayer();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this.server);
    }

    /** One console line, as STANDIN.md describes. */
    public void runLine(String line) {
        if (line.isEmpty()) return;
        if (left() && !line.equals("stop") && !line.matches("!(key|click|screen|wait|realwait)( .*)?")) {
            Out.print("console", "Not in a world (left it): " + line);
            return;
        }
        try {
            String[] a = line.split("\\s+");
            if (line.equals("stop")) this.running = false;
            else if (line.startsWith("/")) this.server.method_3734().method_44252(this.player.method_5671(), line);
            else if (!line.startsWith("!")) this.server.method_3760().method_43514(class_2561.method_43470("<Player> " + line), false);
            else if (a[0].equals("!server")) this.server.method_3734().method_44252(this.server.method_3739(), line.substring("!server".length()).trim());
            else if (a[0].equals("!entity")) Out.print("entity", describe(nearest(a[1])));
            else if (a[0].equals("!wait")) this.waitTicks = Integer.parseInt(a[1]);
            else if (a[0].equals("!realwait")) this.waitTicks = this.pacedTicks = Integer.parseInt(a[1]);
            else if (a[0].equals("!use")) use(pos(a, 1));
            else if (a[0].equals("!useitem")) useItem();
            else if (a[0].equals("!useon")) useOn(a[1]);
            else if (a[0].equals("!attack")) attack(a[1]);
            else if (a[0].equals("!place")) place(a[1], pos(a, 2));
            else if (a[0].equals("!sleep")) sleep(pos(a, 1));
            else if (a[0].equals("!look")) ClientHost.look(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            else if (a[0].equals("!key")) ClientHost.key(a[1]);
            else if (a[0].equals("!click")) ClientHost.click(line.substring("!click".length()).trim());
            else if (a[0].equals("!hover") || a[0].equals("!slot")) {
                if (!ClientHost.slot(Integer.parseInt(a[1]), a[0].equals("!slot"))) Out.print("console", "No container screen is open");
            }
            else if (a[0].equals("!screen")) for (String text : ClientHost.screenText()) Out.print("screen", text);
            else if (a[0].equals("!block")) Out.print("block", describe(pos(a, 1)));
            else Out.print("console", "Unknown console action " + a[0]);
        } catch (RuntimeException e) {
            Out.print("console", "Could not run '" + line + "': " + e);
        }
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private String describe(class_2338 pos) {
        class_2680 state = this.player.method_51469().method_8320(pos);
        StringBuilder out = new StringBuilder(pos.method_23854() + " " + class_7923.field_41175.method_10221(state.method_26204()));
        if (!state.getEntries().isEmpty()) out.append(state.getEntries());
        return out.toString();
    }

    private static String describe(class_1297 e) {
        return String.format("%s at %.1f %.1f %.1f, yaw %.1f", class_7923.field_41177.method_10221(e.method_5864()), e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454());
    }

    private class_3965 hit(class_2338 pos) { return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false); }

    /** Right-click: Fabric's callback first, then the block itself. */
    private class_1269 use(class_2338 pos) {
        class_3218 world = this.player.method_51469();
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this.player, world, class_1268.field_5808, hit(pos));
        if (result == class_1269.field_5811) {
            class_2680 state = world.method_8320(pos);
            result = state.method_26204().method_9534(state, world, pos, this.player, class_1268.field_5808, hit(pos));
        }
        return result;
    }

    private class_1297 nearest(String typeId) {
        class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(typeId));
        class_1297 best = null;
        for (class_1297 e : this.player.method_51469().entityList()) {
            if (e.method_5864() == type && e != this.player && (best == null || e.method_5858(this.player) < best.method_5858(this.player))) best = e;
        }
        if (best == null) throw new IllegalArgumentException("No " + typeId + " in this world");
        return best;
    }

    /** Right-click in the air with the held item: a food item is eaten to the end (finishUsing). */
    private void useItem() {
        class_1799 stack = this.player.method_5998(class_1268.field_5808);
        if (stack.method_7909().settings.food == null) return;
        this.player.method_31548().method_5447(this.player.method_31548().field_7545, stack.method_7909().method_7861(stack, this.player.method_51469(), this.player));
    }

    private void useOn(String typeId) {
        class_1297 target = nearest(typeId);
        if (target instanceof class_1308 mob) mob.method_5688(this.player, class_1268.field_5808);
    }

    private void attack(String typeId) { this.player.method_7324(nearest(typeId)); }

    /** A player placing the block there with its item. */
    private void place(String blockId, class_2338 pos) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(blockId));
        class_1799 stack = new class_1799(block);
        ((class_1747) stack.method_7909()).method_7712(new class_1750(this.player.method_51469(), this.player, class_1268.field_5808, stack, pos));
    }

    /** Sleeping in the bed there: the bed is used, and unless that was refused the player sleeps and wakes. */
    private void sleep(class_2338 pos) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this.player, this.player.method_51469(), class_1268.field_5808, hit(pos));
        if (result != class_1269.field_5811) return;
        Out.print("chat", "(slept until morning)");
        this.player.method_51469().method_29199(0);
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this.player, pos);
    }

    public MinecraftServer server() { return this.server; }
    public class_3222 player() { return this.player; }
}
