// Stand-in for GeckoLib 4's CoreGeoBone: a named bone with a rotation the model code sets.
package software.bernie.geckolib.core.animatable.model;

public class CoreGeoBone {
    private final String name;
    private float rotX, rotY, rotZ;

    public CoreGeoBone(String name) { this.name = name; }

    public String getName() { return this.name; }
    public float getRotX() { return this.rotX; }
    public float getRotY() { return this.rotY; }
    public float getRotZ() { return this.rotZ; }
    public void setRotX(float value) { this.rotX = value; }
    public void setRotY(float value) { this.rotY = value; }
    public void setRotZ(float value) { this.rotZ = value; }
}
