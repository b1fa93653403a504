// Stand-in for Minecraft's network.packet.s2c.play.PlayerPositionLookS2CPacket (yarn PlayerPositionLookS2CPacket): sets the client's position and look.
package net.minecraft;

import java.util.Set;

public record class_2708(double x, double y, double z, float yaw, float pitch, Set<?> flags, int teleportId) implements class_2596 {}
