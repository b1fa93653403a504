// Stand-in for Minecraft's client.particle.SpriteProvider (yarn SpriteProvider): a particle type's sprites (none here).
package net.minecraft;

public interface class_4002 {
}
