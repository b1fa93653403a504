// Stand-in for GeckoLib 4's RawAnimation: a queue of named animation stages.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each stage as plain text, where GeckoLib keeps stages with loop types.
 */
public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) {
        this.stages.add("play " + animationName);
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        this.stages.add("loop " + animationName);
        return this;
    }

    public List<String> getAnimationStages() { return this.stages; }

    @Override
    public String toString() { return String.join(", ", this.stages); }
}
