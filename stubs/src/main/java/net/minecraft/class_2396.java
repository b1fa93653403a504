// Stand-in for Minecraft's particle.ParticleType (yarn ParticleType).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    protected final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) { this.alwaysShow = alwaysShow; }
}
