// Stand-in for Minecraft's network.packet.s2c.play.TitleS2CPacket (yarn TitleS2CPacket): a title on screen.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {}
