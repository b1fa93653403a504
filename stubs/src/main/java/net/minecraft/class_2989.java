// Stand-in for Minecraft's server.ServerAdvancementLoader (yarn ServerAdvancementLoader).
package net.minecraft;

public class class_2989 {
    public class_161 method_12896(class_2960 a0) { return null; } // get
}
