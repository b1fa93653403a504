// Stand-in for Minecraft's world.TestableWorld (yarn TestableWorld).
package net.minecraft;

public interface class_3746 {
}
