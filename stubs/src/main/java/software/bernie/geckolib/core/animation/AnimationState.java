// Stand-in for GeckoLib 4's AnimationState: what one frame of an animatable hands its controllers and model.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Holds one frame's limb values, partial tick and keyed extra data; each controller sets itself in
 * before calling its handler, so setAndContinue writes to the controller being processed.
 */
public class AnimationState<T extends GeoEntity> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> extraData = new HashMap<>();
    private AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public T getAnimatable() { return this.animatable; }
    public float getLimbSwing() { return this.limbSwing; }
    public float getLimbSwingAmount() { return this.limbSwingAmount; }
    public float getPartialTick() { return this.partialTick; }
    public boolean isMoving() { return this.isMoving; }

    public AnimationController<T> getController() { return this.controller; }

    AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> dataTicket) { return (D) this.extraData.get(dataTicket); }

    public <D> void setData(DataTicket<D> dataTicket, D data) { this.extraData.put(dataTicket, data); }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
