// Stand-in for Minecraft's FeatureConfig (yarn FeatureConfig).
package net.minecraft;

public interface class_3037 {
}
