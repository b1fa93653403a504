/*
 * Client-only prompt with two buttons under a 300 by 100 box centred on the screen. One sends
 * ENABLE_KEEP_INVENTORY with an empty buffer and then closes the screen; the other only closes it.
 * Init and draw each recompute the box position from the current screen size.
 */
package com.melnerex.untitled.client.gui;

import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5348;

@Environment(EnvType.CLIENT)
public class KeepInventoryPromptScreen extends class_437 {

    public KeepInventoryPromptScreen() {
        super(class_2561.method_43470("Keep Inventory Prompt"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int boxWidth = 300;
        int boxHeight = 100;
        int x = (this.field_22789 - boxWidth) / 2;
        // Example: a 240 pixel tall screen gives y = (240 - 100) / 2 = 70, so both buttons sit at
        // y 130.
        int y = (this.field_22790 - boxHeight) / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Enable Keep Inventory"), button -> {
            // Send request to server to enable keep inventory
            ClientPlayNetworking.send(ModNetworkMessages.ENABLE_KEEP_INVENTORY, PacketByteBufs.empty());
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 125, y + 60, 120, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 5, y + 60, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        int boxWidth = 300;
        int boxHeight = 100;
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;

        // Drawn after the super call, so the text lands over whatever that call draws; it wraps
        // inside 280 pixels, 10 pixels in from each side of the box.
        context.method_51440(this.field_22793,
                class_5348.method_29430("Recommended to use Keep Inventory for a better experience. Would you like to enable it now?"),
                x + 10, y + 20, boxWidth - 20, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
