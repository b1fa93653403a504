// Stand-in for Minecraft's block.AbstractBlock (yarn AbstractBlock): a block's settings and the behaviour its states ask for.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public final class_2251 field_23155; // settings

    protected class_4970(class_2251 settings) { this.field_23155 = settings; }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { // getCollisionShape
        // Always a full cube when collidable, where the game's default uses the state's outline
        // shape.
        return this.field_23155.collidable ? class_259.method_1077() : class_259.method_1073();
    }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; } // getRenderType
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {} // onEntityCollision

    /** A player right-clicks the block; PASS lets the held item act. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { // onUse
        return class_1269.field_5811;
    }

    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values, Map<Map<class_2769<?>, Comparable<?>>, class_2680> siblings) {
            super(block, values, siblings, (b, v) -> new class_2680(b, v, siblings));
        }

        public class_2248 method_26204() { return this.owner; } // getBlock
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) { return this.owner.method_9549((class_2680) this, world, pos, context); } // getCollisionShape
        /**
         * Chosen by a settings flag here, where the game asks the block for its fluid state.
         */
        public class_3610 method_26227() { return this.owner.field_23155.fluid ? class_3610.STILL : class_3610.EMPTY; } // getFluidState
        public float method_26214(class_1922 world, class_2338 pos) { return this.owner.field_23155.hardness; } // getHardness
        public class_2498 method_26231() { return this.owner.field_23155.soundGroup; } // getSoundGroup
        public boolean method_26215() { return this.owner.field_23155.air; } // isAir
        /**
         * These read settings flags, where the game works them out from the block's shape.
         */
        public boolean method_26234(class_1922 world, class_2338 pos) { return this.owner.field_23155.fullCube; } // isFullCube
        public boolean method_26164(class_6862<class_2248> tag) { return tag.entries().contains(this.owner); } // isIn
        public boolean method_27852(class_2248 block) { return this.owner == block; } // isOf
        public boolean method_26216(class_1922 world, class_2338 pos) { return this.owner.field_23155.fullCube && this.owner.field_23155.opaque; } // isOpaqueFullCube
        public boolean method_45474() { return this.owner.field_23155.replaceable; } // isReplaceable
        public boolean method_26212(class_1922 world, class_2338 pos) { return method_26216(world, pos); } // isSolidBlock
    }

    /** What a block is made of; the stand-in keeps only what the mod's code reads. */
    public static class class_2251 {
        public class_3620 mapColor = class_3620.field_16009;
        public float hardness, resistance;
        public boolean opaque = true, fullCube = true, collidable = true;
        public boolean air, replaceable, fluid, dropsNothing;
        public int luminance;
        public class_2498 soundGroup = class_2498.field_11544;

        public void copyFrom(class_2251 o) {
            this.mapColor = o.mapColor; this.hardness = o.hardness; this.resistance = o.resistance;
            this.opaque = o.opaque; this.fullCube = o.fullCube; this.collidable = o.collidable;
            this.air = o.air; this.replaceable = o.replaceable; this.fluid = o.fluid;
            this.dropsNothing = o.dropsNothing; this.luminance = o.luminance; this.soundGroup = o.soundGroup;
        }
    }
}
