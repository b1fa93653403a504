// Stand-in for Minecraft's client.gui.screen.ingame.InventoryScreen (yarn InventoryScreen): the player's own inventory screen.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) { super(player.field_7498, class_2561.method_43471("container.crafting")); }
}
