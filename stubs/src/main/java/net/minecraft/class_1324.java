// Stand-in for Minecraft's entity.attribute.EntityAttributeInstance (yarn EntityAttributeInstance).
package net.minecraft;

public class class_1324 {
    public void method_26837(class_1322 a0) {  } // addPersistentModifier
    public class_1322 method_6199(java.util.UUID a0) { return null; } // getModifier
    public void method_6200(java.util.UUID a0) {  } // removeModifier
    public void method_6192(double a0) {  } // setBaseValue
}
