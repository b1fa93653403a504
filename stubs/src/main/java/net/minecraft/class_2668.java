// Stand-in for Minecraft's network.packet.s2c.play.GameStateChangeS2CPacket (yarn GameStateChangeS2CPacket): a change of weather or game state.
package net.minecraft;

public record class_2668(class_2668.class_5402 reason, float value) implements class_2596 {
    public static final class_2668.class_5402 field_25646 = new class_5402("rain_started"); // RAIN_STARTED
    public static final class_2668.class_5402 field_25652 = new class_5402("rain_gradient_changed"); // RAIN_GRADIENT_CHANGED
    public static final class_2668.class_5402 field_25653 = new class_5402("thunder_gradient_changed"); // THUNDER_GRADIENT_CHANGED

    public record class_5402(String name) {}
}
