// Stand-in for GeckoLib 4's AnimationController: runs its handler each frame and keeps the animation it set.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() { return this.name; }

    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    public RawAnimation getCurrentRawAnimation() { return this.currentAnimation; }

    /** One frame: hands the state to the handler; STOP clears the animation. */
    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        PlayState result = this.stateHandler.handle(state);
        if (result == PlayState.STOP) this.currentAnimation = null;
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
