// Stand-in for Minecraft's network.packet.s2c.play.StopSoundS2CPacket (yarn StopSoundS2CPacket): stop a sound, or all of a category (null id).
package net.minecraft;

public record class_2770(class_2960 soundId, class_3419 category) implements class_2596 {}
