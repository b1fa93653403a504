// Stand-in for GeckoLib 4's AnimationProcessor: the bones of a loaded model by name.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    /** Bones the stand-in's models carry: the humanoid set the mod's geo files name. */
    public AnimationProcessor() {
        for (String name : new String[] {"Head", "Body", "RightArm", "LeftArm", "RightLeg", "LeftLeg"}) {
            this.bones.put(name, new CoreGeoBone(name));
        }
    }

    public CoreGeoBone getBone(String name) { return this.bones.get(name); }

    public java.util.Collection<CoreGeoBone> getRegisteredBones() { return this.bones.values(); }
}
