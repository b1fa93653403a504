// Stand-in for Minecraft's client.render.Frustum (yarn Frustum).
package net.minecraft;

public class class_4604 {
}
