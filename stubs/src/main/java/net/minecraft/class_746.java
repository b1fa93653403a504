// Stand-in for Minecraft's client.network.ClientPlayerEntity (yarn ClientPlayerEntity): the client's own player, following the server player; its sounds and messages stay on the client.
package net.minecraft;

import com.melnerex.standin.Out;

public class class_746 extends class_1657 {
    public final class_310 field_3937; // client
    public class_744 field_3913 = new class_744(); // input
    private String lastOverlay;

    public class_746(class_310 client, class_638 world) {
        super(world);
        this.field_3937 = client;
    }

    /** A chat line, or the action bar when overlay. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        if (overlay) {
            this.field_3937.field_1705.method_1758(message, false);
            String text = message.getString();
            if (!text.equals(this.lastOverlay) && !text.isEmpty()) Out.print("chat", "(action bar) " + text);
            this.lastOverlay = text;
        } else {
            this.field_3937.field_1705.method_1743().method_1812(message);
            Out.print("chat", message.getString());
        }
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248, volume, pitch, false);
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound, category, volume, pitch, false);
    }
}
