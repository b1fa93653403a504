// Stand-in for Minecraft's client.particle.ParticleFactory (yarn ParticleFactory): makes the client particle of a type.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ); // createParticle
}
