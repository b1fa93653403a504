// Stand-in for Minecraft's entity.damage.DamageSource (yarn DamageSource): a kind of damage and who caused it.
package net.minecraft;

public class class_1282 {
    public final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return this.attacker; } // getAttacker

    @Override
    public String toString() { return this.name; }
}
