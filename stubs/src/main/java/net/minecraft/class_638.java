// Stand-in for Minecraft's client.world.ClientWorld (yarn ClientWorld): the client's view of one world: the server world's chunks, its own copy of each entity, sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    private final class_310 field_3729; // client
    private final class_1937 serverWorld;
    /** Live particles, ticked each client tick. */
    public final List<class_703> particles = new ArrayList<>();

    public class_638(class_310 client, class_1937 serverWorld) {
        super(serverWorld.method_27983(), true);
        this.field_3729 = client;
        this.serverWorld = serverWorld;
        this.emptyChunk = new class_2818(this, new class_1923(0, 0)) {
            @Override
            public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) { return null; } // setBlockState
        };
        method_8435(serverWorld.timeOfDay);
        this.time = serverWorld.time;
    }

    public class_1937 serverWorld() { return this.serverWorld; }

    /** What the client sees where no chunk is loaded: air, and writes there are dropped (the game's empty chunk). */
    private final class_2818 emptyChunk;

    /** Outside the loaded chunks the client sees air; it never makes the server generate a chunk. */
    @Override
    protected class_2818 provideChunk(int chunkX, int chunkZ) { return this.emptyChunk; }

    /**
     * The chunks the server sends a client around its player: the server world's own chunks within radius of the
     * given chunk (their blocks are shared), nearest first, at most max of them new to the server per call; the
     * ones beyond radius + 1 are let go.
     */
    public void loadAround(int centerX, int centerZ, int radius, int max) {
        this.chunks.values().removeIf(c -> Math.max(Math.abs(c.method_12004().field_9181 - centerX), Math.abs(c.method_12004().field_9180 - centerZ)) > radius + 1);
        for (int r = 0; r <= radius; r++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    if (Math.max(Math.abs(x), Math.abs(z)) != r || getChunkIfPresent(centerX + x, centerZ + z) != null) continue;
                    if (this.serverWorld.getChunkIfPresent(centerX + x, centerZ + z) == null) {
                        if (max <= 0) continue;
                        max--;
                    }
                    this.chunks.put(class_1923.method_8331(centerX + x, centerZ + z), this.serverWorld.method_8497(centerX + x, centerZ + z));
                }
            }
        }
    }

    /** Client ticks since the server's time was last taken. */
    private int sinceTimeUpdate;

    /** Time runs on here each tick and takes the server's every 20 ticks (the game's time packet); weather as the server has it. */
    public void followServer() {
        this.time++;
        this.timeOfDay++;
        if (++this.sinceTimeUpdate >= 20) {
            this.sinceTimeUpdate = 0;
            this.time = this.serverWorld.time;
            this.timeOfDay = this.serverWorld.timeOfDay;
        }
        this.raining = this.serverWorld.raining;
        this.thundering = this.serverWorld.thundering;
        this.spawnPos = this.serverWorld.spawnPos;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public net.minecraft.server.MinecraftServer method_8503() { return null; } // getServer

    public Iterable<class_1297> method_18112() { return new ArrayList<>(this.entities); } // getEntities

    public int method_18120() { return this.entities.size(); } // getRegularEntityCount

    public void method_8435(long timeOfDay) { this.timeOfDay = timeOfDay; } // setTimeOfDay

    /** Day blue at noon, dark at night, greyer in rain. */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) { // getSkyColor
        float angle = method_30274(tickDelta);
        float light = Math.max(0.0f, Math.min(1.0f, class_3532.method_15362(angle * (float) (Math.PI * 2)) * 2.0f + 0.5f));
        double r = 0.47 * light, g = 0.65 * light, b = 1.0 * light;
        if (this.raining) {
            double grey = (r * 0.3 + g * 0.59 + b * 0.11) * 0.6;
            r = r * 0.25 + grey * 0.75;
            g = g * 0.25 + grey * 0.75;
            b = b * 0.25 + grey * 0.75;
        }
        return new class_243(r, g, b);
    }

    /** A sound someone made here: the client hears it when it was its own player's. */
    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        if (except == this.field_3729.field_1724) method_8486(x, y, z, sound, category, volume, pitch, false);
    }

    @Override
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { // playSound
        this.field_3729.method_1483().method_4873(new class_1109(sound, category, volume, pitch, class_5819.method_43049(this.field_9229.method_43055()), x, y, z));
    }

    /** Makes the particle through the factory registered for its type (a plain one for a vanilla type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        class_707 factory = ParticleFactoryRegistry.getInstance().factory(parameters.method_10295());
        class_703 particle = factory != null ? factory.method_3090(parameters, this, x, y, z, vx, vy, vz) : new class_703.Plain(this, x, y, z, vx, vy, vz);
        if (particle != null) this.particles.add(particle);
    }

    public void tickParticles() {
        for (class_703 p : new ArrayList<>(this.particles)) {
            p.method_3070();
            if (!p.method_3086()) this.particles.remove(p);
        }
    }

    @Override
    public String toString() { return "ClientWorld[" + method_27983().method_29177() + "]"; }
}
