/*
 * Shakes a visible, active widget under the mouse by pushing the draw matrix and moving it by a
 * random offset at the start of render, then popping it at return. A per-widget flag makes sure
 * each pop matches a push. The widget's label is also rewritten: once the log is complete every
 * widget reads "thank you", and otherwise a hovered, active widget's text gets two formatting
 * codes.
 */
package com.melnerex.untitled.mixin;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_339.class)
public abstract class ClickableWidgetMixin {
    @Shadow public boolean field_22764; // visible
    @Shadow public boolean field_22763; // active
    
    @Shadow public abstract int method_46426(); // getX
    @Shadow public abstract int method_46427(); // getY
    @Shadow public abstract int method_25368(); // getWidth
    @Shadow public abstract int method_25364(); // getHeight
    @Shadow public abstract boolean method_49606(); // isHovered

    /**
     * The flag lives on each widget instance, so the push at HEAD and the pop at RETURN are paired
     * per widget.
     */
    @Unique private boolean untitled$pushedMatrix = false;

    @Inject(method = "render", at = @At("HEAD"))
    private void shakeWidgetHead(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The flag is reset before the early return, so a frame that skips the push can never pop.
        untitled$pushedMatrix = false;
        if (!this.field_22764) return;
        // Hover is worked out from the mouse coordinates, with the right and bottom edges left
        // out: a widget at x = 10 with width 20 covers mouseX 10 to 29.
        boolean isHovered = mouseX >= this.method_46426() && mouseY >= this.method_46427() && mouseX < this.method_46426() + this.method_25368() && mouseY < this.method_46427() + this.method_25364();

        if (isHovered && this.field_22763) {
            context.method_51448().method_22903();
            // Each offset falls between -1 and 1 on x and y, and is drawn fresh on every frame.
            context.method_51448().method_22904((Math.random() - 0.5) * 2.0, (Math.random() - 0.5) * 2.0, 0.0);
            untitled$pushedMatrix = true;
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void shakeWidgetReturn(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The pop only runs when this widget pushed, which keeps the matrix stack balanced.
        if (untitled$pushedMatrix) {
            context.method_51448().method_22909();
            untitled$pushedMatrix = false;
        }
    }

    @Inject(method = "getMessage", at = @At("RETURN"), cancellable = true)
    private void onGetMessage(CallbackInfoReturnable<class_2561> cir) {
        // Completion takes precedence over hover, so every widget shows the same text.
        if (com.melnerex.untitled.UntitledLogCompletion.isComplete()) {
            cir.setReturnValue(class_2561.method_43470("thank you"));
        } else if (this.method_49606() && this.field_22763) {
            // This uses the widget's own hovered state, not the mouse check above. It copies the
            // original text into an empty text before styling it, so the widget's stored message
            // is not changed.
            cir.setReturnValue(class_2561.method_43473().method_10852(cir.getReturnValue().method_27661()).method_27695(class_124.field_1061, class_124.field_1051));
        }
    }
}
