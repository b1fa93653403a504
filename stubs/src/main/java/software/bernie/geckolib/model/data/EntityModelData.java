// Stand-in for GeckoLib 4's EntityModelData: head angles of the entity being drawn.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
