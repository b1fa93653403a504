// Stand-in for GeckoLib 4's GeoEntityRenderer: draws a GeoEntity by running its controllers and its model's bone code.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity> extends class_897<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return this.model; }

    @Override
    public class_2960 method_3931(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        double dx = entity.method_23317() - entity.field_6014, dz = entity.method_23321() - entity.field_5969;
        float limbSwingAmount = (float) Math.min(1.0, Math.sqrt(dx * dx + dz * dz) * 4.0);
        float limbSwing = (entity.field_6012 + partialTick) * limbSwingAmount;
        float headYaw = entity instanceof class_1309 living ? living.field_6241 - living.field_6283 : 0;
        float headPitch = entity.method_36455();
        this.applyRotations(entity, poseStack, entity.field_6012 + partialTick, entityYaw, partialTick);
        AnimationState<T> state = new AnimationState<>(entity, limbSwing, limbSwingAmount, partialTick, limbSwingAmount > 0.015f);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, headYaw, headPitch));
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(entity.method_5667().getLeastSignificantBits());
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(state);
        this.model.getModelResource(entity);
        this.model.getAnimationResource(entity);
        this.model.setCustomAnimations(entity, entity.method_5667().getLeastSignificantBits(), state);
        poseStack.method_22909();
    }

    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f - rotationYaw));
    }
}
