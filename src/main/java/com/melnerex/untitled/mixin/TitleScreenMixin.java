/*
 * Adds three things to the targeted screen: a version label drawn after each render, a one-time
 * black overlay that holds and then fades out, and a confirmation dialog in front of the button
 * whose key is "menu.multiplayer". The fade's state lives in two static fields, so every instance
 * shares it and it plays once per game run. Init arms the clock. Render restarts the clock while
 * the client's method_18506 is non-null, and marks the fade done once four seconds have passed.
 */
package com.melnerex.untitled.mixin;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {

    /**
     * Static and set true only once, never reset, so after the first full fade no later instance
     * of the screen draws the overlay.
     */
    @Unique private static boolean untitled$hasBlackFadedIn = false;
    /**
     * Zero means the clock is not armed yet; onInit arms it only when it is zero, so running init
     * again does not restart the fade.
     */
    @Unique private static long untitled$blackFadeStartTime = 0;

    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        if (!untitled$hasBlackFadedIn && untitled$blackFadeStartTime == 0) {
            untitled$blackFadeStartTime = class_156.method_658();
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void drawCustomVersionText(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Looked up on every frame; if no mod with id "untitled" is loaded, the label reads
        // "untitled.log Unknown".
        String version = FabricLoader.getInstance().getModContainer("untitled")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("Unknown");
        
        String versionText = "untitled.log " + version;
        int darkRed = 0xFFAA0000;

        // Drawn at (2, 2) with full alpha in the top byte of the color; being a RETURN injection,
        // it lands after the screen's own drawing.
        context.method_25303(this.field_22793, versionText, 2, 2, darkRed);

        if (!untitled$hasBlackFadedIn) {
            // While method_18506 returns non-null, the start time is moved to now on each frame
            // and nothing is drawn, so the four seconds count from the first frame where it is
            // null.
            if (this.field_22787 != null && this.field_22787.method_18506() != null) {
                untitled$blackFadeStartTime = class_156.method_658();
            } else {
                long time = class_156.method_658();
                long elapsed = time - untitled$blackFadeStartTime;
                float duration = 4000.0F;

                // Once elapsed reaches 4000, the else branch sets the done flag and the overlay
                // stops for good.
                if (elapsed < duration) {
                    // 1.0 = fully black, 0.0 = fully transparent
                    float alpha = 1.0F - (float)elapsed / duration;
                    
                    // Example: at elapsed 2500 the alpha is 1 - (2500 - 1000) / 3000 = 0.5, so
                    // alphaInt is 127 and color is 0x7F000000; at exactly 1000 the alpha is still
                    // 1.0.
                    if (elapsed < 1000) {
                        alpha = 1.0F; // Hold black for 1 second
                    } else {
                        // Fade out over remaining 3 seconds
                        alpha = 1.0F - (float)(elapsed - 1000) / (duration - 1000.0F);
                    }

                    // Bounded to 0..255 so the shift below places one valid byte in the alpha
                    // position.
                    int alphaInt = (int)(alpha * 255.0F);
                    if (alphaInt < 0) alphaInt = 0;
                    if (alphaInt > 255) alphaInt = 255;
                    // The RGB bits stay zero, so the quad is always black and only its opacity
                    // changes.
                    int color = (alphaInt << 24) | 0x000000;

                    // Draw a full-screen black quad
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(0.0F, 0.0F, 400.0F); // Z-axis pushes it above vanilla elements
                    // Covers this screen from (0, 0) to field_22789 by field_22790.
                    context.method_25294(0, 0, this.field_22789, this.field_22790, color);
                    // Pops the state pushed before the translate, so the Z offset does not carry
                    // over to anything drawn after this method.
                    context.method_51448().method_22909();
                } else {
                    untitled$hasBlackFadedIn = true;
                }
            }
        }
    }
    /**
     * Every builder call inside initWidgetsNormal passes through here; buttons that do not match
     * are rebuilt at the end from the same two arguments, so they behave as before.
     */
    @Redirect(method = "initWidgetsNormal", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/widget/ButtonWidget;builder(Lnet/minecraft/text/Text;Lnet/minecraft/client/gui/widget/ButtonWidget$PressAction;)Lnet/minecraft/client/gui/widget/ButtonWidget$Builder;"))
    private class_4185.class_7840 redirectMultiplayerButton(class_2561 message, class_4185.class_4241 onPress) {
        // Only a message whose content is a class_2588 with method_11022 equal to
        // "menu.multiplayer" gets wrapped; any other content type falls through unchanged.
        if (message.method_10851() instanceof class_2588 translatable && "menu.multiplayer".equals(translatable.method_11022())) {
            
            // The original onPress is captured and is only called from the dialog's callback, so a
            // press on this button first opens a class_410.
            return class_4185.method_46430(message, button -> {
                // Show a warning prompt before allowing multiplayer
                class_310.method_1551().method_1507(new class_410(confirmed -> {
                    if (confirmed) {
                        // User confirmed, run the original multiplayer opening code
                        onPress.onPress(button);
                    } else {
                        // User declined, return to the title screen
                        class_310.method_1551().method_1507(TitleScreenMixin.this);
                    }
                }, class_2561.method_43470("Multiplayer Warning"), class_2561.method_43470("untitled.log multiplayer support is not guaranteed. you may face bugs or it might just not work at all. i dont know.")));
            });
        }
        
        return class_4185.method_46430(message, onPress);
    }
}
