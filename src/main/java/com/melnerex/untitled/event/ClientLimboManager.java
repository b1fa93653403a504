/*
 * Each client tick checks whether the loaded world's dimension path is "limbo" and, on the first
 * tick there, sets an option to 2 when it holds any other value.
 */
package com.melnerex.untitled.event;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

public class ClientLimboManager {
    public static boolean isActive = false;

    public static void registerClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 != null) {
                String dimPath = client.field_1687.method_27983().method_29177().method_12832();
                if (dimPath.equals("limbo")) {
                    // isActive stays true until a tick sees another dimension or no world, so the
                    // option is written at most once per visit.
                    if (!isActive) {
                        isActive = true;
                        if (client.field_1690.method_42503().method_41753() != 2) {
                            client.field_1690.method_42503().method_41748(2);
                            client.field_1769.method_3279();
                        }
                    }
                } else {
                    isActive = false;
                }
            } else {
                isActive = false;
            }
        });
    }
}
