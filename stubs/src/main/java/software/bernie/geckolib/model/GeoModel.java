// Stand-in for GeckoLib 4's GeoModel: the resources of a geo model and its per-frame bone code.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor processor = new AnimationProcessor();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public AnimationProcessor getAnimationProcessor() { return this.processor; }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}
}
