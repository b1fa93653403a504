// Stand-in for blaze3d's GlStateManager: the blend factors, with their GL values.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    /** SrcFactor. */
    public enum class_4534 {
        ONE(1), ONE_MINUS_SRC_ALPHA(771), SRC_ALPHA(770);

        public final int value;

        class_4534(int value) { this.value = value; }
    }

    /** DstFactor. */
    public enum class_4535 {
        DST_COLOR(774), ONE(1), ONE_MINUS_SRC_ALPHA(771), ZERO(0);

        public final int value;

        class_4535(int value) { this.value = value; }
    }
}
