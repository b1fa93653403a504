// Stand-in for GeckoLib 4's GeoEntityRenderer: draws a GeoEntity by running its controllers and its model's bone code, then a box per bone.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import org.joml.Quaternionf;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Runs the entity's controllers and its model's bone code, then draws a fixed box per bone at a
 * humanoid position, unlike GeckoLib, which renders the geometry from the model file.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoEntity> extends class_897<T> {
    /** Where each humanoid bone sits (in sixteenths, feet at 0) and its box; a bone of another name gets a small box at the middle. */
    private static final java.util.Map<String, float[]> LAYOUT = java.util.Map.of(
        "Head", new float[] {0, 24, 0, -4, 0, -4, 8, 8, 8},
        "Body", new float[] {0, 24, 0, -4, -12, -2, 8, 12, 4},
        "RightArm", new float[] {-5, 22, 0, -3, -10, -2, 4, 12, 4},
        "LeftArm", new float[] {5, 22, 0, -1, -10, -2, 4, 12, 4},
        "RightLeg", new float[] {-1.9f, 12, 0, -2, -12, -2, 4, 12, 4},
        "LeftLeg", new float[] {1.9f, 12, 0, -2, -12, -2, 4, 12, 4});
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
        // Head yaw and pitch use current values only, where GeckoLib interpolates them by the
        // partial tick.
        float headYaw = entity instanceof class_1309 living ? living.field_6241 - living.field_6283 : 0;
        float headPitch = entity.method_36455();
        this.applyRotations(entity, poseStack, entity.field_6012 + partialTick, entityYaw, partialTick);
        AnimationState<T> state = new AnimationState<>(entity, limbSwing, limbSwingAmount, partialTick, limbSwingAmount > 0.015f);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, headYaw, headPitch));
        long instanceId = entity.method_5667().getLeastSignificantBits();
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(state);
        // Both resources are fetched and discarded, so no geo or animation file is read here.
        this.model.getModelResource(entity);
        this.model.getAnimationResource(entity);
        this.model.setCustomAnimations(entity, instanceId, state);
        if (!entity.method_5767()) {
            class_4588 buffer = bufferSource.getBuffer(class_1921.method_23578(method_3931(entity)));
            for (CoreGeoBone bone : this.model.getAnimationProcessor().getRegisteredBones()) renderBone(poseStack, buffer, bone, packedLight);
        }
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private static void renderBone(class_4587 poseStack, class_4588 buffer, CoreGeoBone bone, int light) {
        float[] l = LAYOUT.getOrDefault(bone.getName(), new float[] {0, 12, 0, -1, -1, -1, 2, 2, 2});
        poseStack.method_22903();
        poseStack.method_46416(l[0] / 16f, l[1] / 16f, l[2] / 16f);
        poseStack.method_22907(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
        new class_630.class_628(l[3], l[4], l[5], l[6], l[7], l[8]).render(poseStack.method_23760(), buffer, light, class_4608.field_21444, 1, 1, 1, 1);
        poseStack.method_22909();
    }

    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f - rotationYaw));
    }
}
