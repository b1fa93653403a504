// Stand-in for Minecraft's client.option.SimpleOption (yarn SimpleOption).
package net.minecraft;

public class class_7172<T> {
    public T method_41753() { return null; } // getValue
    public void method_41748(T a0) {  } // setValue
}
