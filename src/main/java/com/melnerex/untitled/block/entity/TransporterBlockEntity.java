/*
 * Block entity that carries TransporterBlock's destination choice in targetDim and saves it under
 * the "target_dim" key.
 */
package com.melnerex.untitled.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class TransporterBlockEntity extends class_2586 {
    /**
     * Stays null unless it is read from data or assigned; TransporterBlock treats null like any
     * value other than "instruct".
     */
    public String targetDim = null;

    public TransporterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRANSPORTER, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // The field is changed only when the key is present, so data without it leaves the current
        // value.
        if (nbt.method_10545("target_dim")) {
            this.targetDim = nbt.method_10558("target_dim");
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // A null value writes no key, so reading the data back leaves targetDim null.
        if (this.targetDim != null) {
            nbt.method_10582("target_dim", this.targetDim);
        }
    }
}
