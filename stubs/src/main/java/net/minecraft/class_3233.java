// Stand-in for Minecraft's world.ChunkRegion (yarn ChunkRegion): the world as the generator of one chunk sees it.
// Reads of chunks that are not made yet give air, and writes to them wait until they are made, so
// generating one chunk never sets off the generation of others.
package net.minecraft;

import java.util.List;

public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_2791 center;

    public class_3233(class_3218 world, class_2791 center) {
        this.world = world;
        this.center = center;
    }

    private class_2791 chunkAt(class_2338 pos) {
        int cx = pos.method_10263() >> 4, cz = pos.method_10260() >> 4;
        class_1923 c = this.center.method_12004();
        return c.field_9181 == cx && c.field_9180 == cz ? this.center : this.world.getChunkIfPresent(cx, cz);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2791 chunk = chunkAt(pos);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { // getBlockEntity
        class_2791 chunk = chunkAt(pos);
        return chunk == null ? null : chunk.method_8321(pos);
    }

    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) { // setBlockState
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        class_2791 chunk = chunkAt(pos);
        if (chunk == null) {
            this.world.deferWrite(pos.method_10062(), state);
            return true;
        }
        chunk.method_12010(pos, state, false);
        return true;
    }

    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_30092(pos, state, flags, 512); } // setBlockState
    @Override public boolean method_8649(class_1297 entity) { return this.world.method_8649(entity); } // spawnEntity
    @Override public class_3218 method_8410() { return this.world; } // toServerWorld
    @Override public class_5819 method_8409() { return this.world.method_8409(); } // getRandom
    @Override public net.minecraft.server.MinecraftServer method_8503() { return this.world.method_8503(); } // getServer
    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound
    @Override public List<class_1297> entityList() { return this.world.entityList(); }
    @Override public class_2784 method_8621() { return this.world.method_8621(); } // getWorldBorder
}
