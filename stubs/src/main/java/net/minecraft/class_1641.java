// Stand-in for Minecraft's entity.mob.ZombieVillagerEntity (yarn ZombieVillagerEntity).
package net.minecraft;

public class class_1641 extends class_1588 {
    public class_1641(class_1299<? extends class_1641> type, class_1937 world) { super(type, world); }

    @Override
    public void method_5773() { super.method_5773(); } // tick
}
