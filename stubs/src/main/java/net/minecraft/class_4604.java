// Stand-in for Minecraft's client.render.Frustum (yarn Frustum): what the camera can see; the stand-in's sees every box.
package net.minecraft;

public class class_4604 {
    private double x, y, z;

    public void method_23088(double x, double y, double z) { // setPosition
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_23093(class_238 box) { return true; } // isVisible
}
