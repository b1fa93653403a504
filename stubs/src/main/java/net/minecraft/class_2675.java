// Stand-in for Minecraft's network.packet.s2c.play.ParticleS2CPacket (yarn ParticleS2CPacket): particles to show.
package net.minecraft;

public record class_2675(class_2394 parameters, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) implements class_2596 {}
