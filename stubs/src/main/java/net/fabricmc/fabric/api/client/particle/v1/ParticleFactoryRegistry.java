// Stand-in for Fabric API's ParticleFactoryRegistry: the client factory of each particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new HashMap<>();
    private final Map<class_2396<?>, class_707<?>> built = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        this.factories.put(type, factory);
        this.built.remove(type);
    }

    public PendingParticleFactory<?> get(class_2396<?> type) { return this.factories.get(type); }

    /** The factory for the type, made once with the type's sprites (as the particle manager does on reload); null when none is registered. */
    public class_707<?> factory(class_2396<?> type) {
        PendingParticleFactory<?> pending = this.factories.get(type);
        if (pending == null) return null;
        return this.built.computeIfAbsent(type, t -> pending.create(new class_4002() {}));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
