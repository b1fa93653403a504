// Stand-in for Minecraft's client.particle.ParticleTextureSheet (yarn ParticleTextureSheet): how a particle is drawn.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17828 = new class_3999() {}; // PARTICLE_SHEET_OPAQUE
}
