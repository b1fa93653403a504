// Stand-in for Minecraft's server.world.ServerWorld (yarn ServerWorld): a dimension on the server; it generates its chunks on first access and tells its players' clients what happens.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class class_3218 extends class_1937 implements class_5281 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_2794 generator;
    public final long seed;
    private final class_2802 chunkManager = new class_2802(this);
    private final class_26 persistentStateManager;
    private final Map<Long, Map<class_2338, class_2680>> deferredWrites = new HashMap<>();
    /** Where the world's changed blocks and block entities are kept between runs (the game keeps them in its chunks). */
    private final java.io.File blockFile;
    /** Saved blocks and block entities of chunks not made yet in this run. */
    private final Map<Long, List<class_2487>> savedBlocks = new HashMap<>();
    /** Where blocks were set once their chunk was made (by a player, a command or the mod); saved with their states. */
    private final Set<class_2338> changedBlocks = new HashSet<>();

    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key, class_2794 generator, long seed, java.io.File dataDirectory) {
        super(key, false);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.persistentStateManager = new class_26(dataDirectory);
        class_2960 id = key.method_29177();
        this.blockFile = new java.io.File(dataDirectory.getParentFile(), "blocks/" + id.method_12836() + "/" + id.method_12832() + ".dat");
        if (!this.blockFile.exists()) return;
        for (class_2520 element : class_2487.readFile(this.blockFile).method_10554("Blocks", 10)) {
            class_2487 nbt = (class_2487) element;
            this.savedBlocks.computeIfAbsent(class_1923.method_8331(nbt.method_10550("x") >> 4, nbt.method_10550("z") >> 4), k -> new ArrayList<>()).add(nbt);
        }
    }

    public class_2794 getGenerator() { return this.generator; }

    /** Makes the chunk: noise, surface, then what other chunks' features left for it, then features. */
    @Override
    protected class_2818 provideChunk(int chunkX, int chunkZ) {
        class_2818 chunk = super.provideChunk(chunkX, chunkZ);
        class_3233 region = new class_3233(this, chunk);
        class_5138 structures = new class_5138();
        class_7138 noise = new class_7138();
        this.generator.method_12088(Runnable::run, new class_6748(), noise, structures, chunk).join();
        this.generator.method_12110(region, structures, noise, chunk);
        Map<class_2338, class_2680> waiting = this.deferredWrites.remove(class_1923.method_8331(chunkX, chunkZ));
        if (waiting != null) waiting.forEach((pos, state) -> region.method_30092(pos, state, 2, 512));
        this.generator.method_12102(region, chunk, structures);
        for (class_2487 nbt : this.savedBlocks.getOrDefault(class_1923.method_8331(chunkX, chunkZ), List.of())) {
            class_2338 pos = new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
            chunk.method_12010(pos, class_3499.state(nbt.method_10562("state")), false);
            this.changedBlocks.add(pos);
            if (chunk.method_8321(pos) != null) chunk.method_8321(pos).method_11014(nbt);
        }
        this.savedBlocks.remove(class_1923.method_8331(chunkX, chunkZ));
        return chunk;
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        if (!super.method_8652(pos, state, flags)) return false;
        this.changedBlocks.add(pos.method_10062());
        return true;
    }

    /** Writes the changed blocks and the block entities of the world's chunks, each with its state and place (and its data), and those still waiting for their chunk. */
    public void saveBlocks() {
        class_2499 list = new class_2499();
        this.savedBlocks.values().forEach(list::addAll);
        Set<class_2338> places = new HashSet<>(this.changedBlocks);
        for (class_2818 chunk : this.chunks.values()) places.addAll(chunk.blockEntities.keySet());
        for (class_2338 pos : places) {
            class_2586 be = method_8321(pos);
            class_2487 nbt = be != null ? be.method_38244() : new class_2487();
            nbt.method_10566("state", class_3499.entry(method_8320(pos)));
            nbt.method_10569("x", pos.method_10263());
            nbt.method_10569("y", pos.method_10264());
            nbt.method_10569("z", pos.method_10260());
            list.add(nbt);
        }
        if (list.isEmpty() && !this.blockFile.exists()) return;
        class_2487 root = new class_2487();
        root.method_10566("Blocks", list);
        root.writeFile(this.blockFile);
    }

    /** A generator's write into a chunk that is not made yet; it lands when that chunk is made. */
    void deferWrite(class_2338 pos, class_2680 state) {
        this.deferredWrites.computeIfAbsent(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4), k -> new HashMap<>()).put(pos, state);
    }

    @Override public class_3218 method_8410() { return this; } // toServerWorld
    @Override public long method_8412() { return this.seed; } // getSeed
    @Override public net.minecraft.server.MinecraftServer method_8503() { return this.server; } // getServer

    @Override
    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : this.entities) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }

    public class_2802 method_14178() { return this.chunkManager; } // getChunkManager

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) { // getEntitiesByType
        List<T> out = new ArrayList<>();
        for (class_1297 e : this.entities) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && predicate.test(t)) out.add(t);
        }
        return out;
    }

    public class_26 method_17983() { return this.persistentStateManager; } // getPersistentStateManager
    public class_3485 method_14183() { return this.server.method_27727(); } // getStructureTemplateManager
    public Iterable<class_1297> method_27909() { return new ArrayList<>(this.entities); } // iterateEntities
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; } // setTimeOfDay

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) { // setWeather
        this.raining = raining;
        this.thundering = thundering;
    }

    /** Sends the particles to every player's client in this world; the count that was sent. */
    public int method_14199(class_2394 parameters, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        for (class_3222 p : method_18456()) p.field_13987.method_14364(new class_2675(parameters, x, y, z, count, dx, dy, dz, speed));
        return method_18456().size();
    }

    /** Tells each player's client in range, but the one who made the sound, to play it. */
    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        double range = volume > 1.0f ? 16.0 * volume : 16.0;
        for (class_3222 p : method_18456()) {
            if (p != except && p.method_5649(x, y, z) < range * range) {
                p.field_13987.method_14364(new class_2767(class_6880.method_40223(sound), category, x, y, z, volume, pitch, this.field_9229.method_43055()));
            }
        }
    }

    /** One world tick: time moves on, then every entity ticks, then every block entity that has a ticker. */
    public void tick() {
        this.time++;
        this.timeOfDay++;
        tickEntities();
        for (class_2818 chunk : new ArrayList<>(this.chunks.values())) {
            if (!chunk.blockEntities.isEmpty()) for (class_2586 be : new ArrayList<>(chunk.blockEntities.values())) tickBlockEntity(be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T blockEntity) {
        class_2680 state = method_8320(blockEntity.method_11016());
        class_5558<T> ticker = state.method_26204() instanceof class_2343 provider ? provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017()) : null;
        if (ticker != null) ticker.method_31703(this, blockEntity.method_11016(), state, blockEntity);
    }
}
