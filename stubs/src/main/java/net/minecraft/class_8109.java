// Stand-in for Minecraft's entity.damage.DamageSources (yarn DamageSources).
package net.minecraft;

/**
 * Needs no registry access here, unlike the game's constructor.
 */
public class class_8109 {
    private final class_1282 magic = new class_1282("magic", null), fall = new class_1282("fall", null), generic = new class_1282("generic", null);

    public class_1282 method_48831() { return this.magic; } // magic
    public class_1282 method_48827() { return this.fall; } // fall
    public class_1282 method_48830() { return this.generic; } // generic
    public class_1282 method_48802(class_1309 attacker) { return new class_1282("mob", attacker); } // mobAttack
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", attacker); } // playerAttack
}
