// Stand-in for Minecraft's entity.data.DataTracker (yarn DataTracker).
package net.minecraft;

public class class_2945 {
    public <T> T method_12789(class_2940<T> a0) { return null; } // get
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> a0, class_2941<T> a1) { return null; } // registerData
    public <T> void method_12778(class_2940<T> a0, T a1) {  } // set
    public <T> void method_12784(class_2940<T> a0, T a1) {  } // startTracking
}
