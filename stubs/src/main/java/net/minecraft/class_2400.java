// Stand-in for Minecraft's particle.DefaultParticleType (yarn DefaultParticleType): a particle type with no parameters, its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) { super(alwaysShow); }

    @Override
    public class_2396<?> method_10295() { return this; } // getType
}
