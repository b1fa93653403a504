// Stand-in for Minecraft's network.packet.s2c.play.PlaySoundS2CPacket (yarn PlaySoundS2CPacket): a sound at a position.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) implements class_2596 {}
