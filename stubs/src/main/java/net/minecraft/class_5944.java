// Stand-in for Minecraft's client.gl.ShaderProgram (yarn ShaderProgram): a shader, by name.
package net.minecraft;

public record class_5944(String name) {}
