// Stand-in for Minecraft's world.World (yarn World): blocks in chunks, the entities, time and weather of one dimension.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld")); // OVERWORLD
    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    private final class_5321<class_1937> registryKey;
    protected final Map<Long, class_2818> chunks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_2784 border = new class_2784();
    private final class_8109 damageSources = new class_8109();
    protected class_2338 spawnPos = new class_2338(0, 64, 0);
    protected long time, timeOfDay;
    protected boolean raining, thundering;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    /** Makes the chunk that is not there yet: an empty one here; a server world generates it. */
    protected class_2818 provideChunk(int chunkX, int chunkZ) {
        class_2818 chunk = new class_2818(this, new class_1923(chunkX, chunkZ));
        this.chunks.put(class_1923.method_8331(chunkX, chunkZ), chunk);
        return chunk;
    }

    public class_2818 method_8497(int chunkX, int chunkZ) { // getChunk
        class_2818 chunk = this.chunks.get(class_1923.method_8331(chunkX, chunkZ));
        return chunk != null ? chunk : provideChunk(chunkX, chunkZ);
    }

    public class_2818 getChunkIfPresent(int chunkX, int chunkZ) { return this.chunks.get(class_1923.method_8331(chunkX, chunkZ)); }

    @Override public class_2791 method_22350(class_2338 pos) { return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4); } // getChunk
    @Override public boolean method_22340(class_2338 pos) { return getChunkIfPresent(pos.method_10263() >> 4, pos.method_10260() >> 4) != null; } // isChunkLoaded
    @Override public boolean method_8608() { return this.field_9236; } // isClient
    @Override public class_2784 method_8621() { return this.border; } // getWorldBorder
    @Override public class_5819 method_8409() { return this.field_9229; } // getRandom
    @Override public List<class_1297> entityList() { return this.entities; }

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        int y = pos.method_10264();
        // Outside the height range this gives plain air, unlike Minecraft, which gives void air
        // there.
        if (y < method_31607() || y >= method_31600()) return class_2246.field_10124.method_9564();
        return method_22350(pos).method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return method_22350(pos).method_8321(pos); } // getBlockEntity

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        int y = pos.method_10264();
        if (y < method_31607() || y >= method_31600()) return false;
        class_2680 old = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, (flags & 64) != 0);
        if (old == null) return false;
        // The listeners are told whatever the flags are, and no neighbour, shape or light update
        // follows, unlike Minecraft, where flag 2 gates the listener call and flag 1 updates the
        // neighbours.
        method_8413(pos, old, state, flags);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {} // updateListeners

    @Override
    public boolean method_8649(class_1297 entity) { // spawnEntity
        if (entity.method_31481() || this.entities.contains(entity)) return false;
        entity.setWorld(this);
        this.entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(class_1297 entity) {
        if (!this.field_9236) Out.print("spawn", entity.method_5864() + " at " + pos(entity) + " in " + this.registryKey.method_29177());
    }

    /** Called by an entity that was removed. */
    public void removeEntity(class_1297 entity) {
        if (this.entities.remove(entity) && !this.field_9236) Out.print("remove", entity.method_5864() + " at " + pos(entity) + " in " + this.registryKey.method_29177());
    }

    static String pos(class_1297 e) { return String.format("%.1f %.1f %.1f", e.method_23317(), e.method_23318(), e.method_23321()); }

    /** One tick of every entity that is still there. */
    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(this.entities)) if (!e.method_31481() && e.method_37908() == this) e.method_5773();
    }

    public class_8109 method_48963() { return this.damageSources; } // getDamageSources
    public class_5321<class_1937> method_27983() { return this.registryKey; } // getRegistryKey
    public class_2338 method_43126() { return this.spawnPos; } // getSpawnPos
    public void setSpawnPos(class_2338 pos) { this.spawnPos = pos; }
    public long method_8510() { return this.time; } // getTime
    public long method_8532() { return this.timeOfDay; } // getTimeOfDay
    public boolean method_8419() { return this.raining; } // isRaining
    public boolean method_8546() { return this.thundering; } // isThundering

    @Override
    public float method_30274(float tickDelta) { // getSkyAngle
        double d = ((this.timeOfDay % 24000L) + tickDelta) / 24000.0 - 0.25;
        if (d < 0) d += 1;
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) ((d * 2.0 + e) / 3.0);
    }

    /**
     * This has an empty body in the stub, so no sound is sent, unlike Minecraft, where a server
     * world sends the sound to nearby players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {} // playSound

    public void method_8421(class_1297 entity, byte status) {} // sendEntityStatus

    @Override
    public String toString() { return "World[" + this.registryKey.method_29177() + "]"; }
}
