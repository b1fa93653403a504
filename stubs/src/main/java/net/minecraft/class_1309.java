// Stand-in for Minecraft's entity.LivingEntity (yarn LivingEntity): health, attributes, status effects, the hurt cooldown, gravity and falls.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    public float field_6283; // bodyYaw
    public float field_6241; // headYaw
    public float field_6220; // prevBodyYaw
    public float field_6259; // prevHeadYaw
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    protected boolean dead;
    private class_1309 attacker;
    /** Counts down from 20 after a hit; above 10, only the part of a larger hit over the last one lands (the hurt cooldown). */
    private int timeUntilRegen;
    private float lastDamageTaken;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults == null) defaults = class_1308.method_26828().method_26866();
        defaults.baseValues.forEach((attribute, value) -> this.attributes.put(attribute, new class_1324(value)));
        this.health = method_6063();
    }

    public class_1324 method_5996(class_1320 attribute) { return this.attributes.get(attribute); } // getAttributeInstance

    public double method_26825(class_1320 attribute) { // getAttributeValue
        class_1324 instance = this.attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.method_6194();
    }

    double movementSpeed() {
        class_1324 speed = this.attributes.get(class_5134.field_23719);
        return speed == null ? 0.1 : speed.method_6194();
    }

    public float method_6032() { return this.health; } // getHealth
    public float method_6063() { return this.attributes.containsKey(class_5134.field_23716) ? (float) method_26825(class_5134.field_23716) : 20.0f; } // getMaxHealth
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); } // setHealth
    public class_5819 method_6051() { return this.field_5974; } // getRandom
    public class_1309 attacker() { return this.attacker; } // getAttacker: the living entity that last hurt it
    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; } // getStackInHand

    /**
     * Replaces any instance of the same effect outright; Minecraft merges it with the existing
     * one, keeping the stronger or longer, and can refuse the effect.
     */
    public boolean method_6092(class_1293 effect) { // addStatusEffect
        this.effects.put(effect.method_5579(), effect);
        if (!method_37908().field_9236) Out.print("effect", method_5864() + " " + effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) { return this.effects.containsKey(effect); } // hasStatusEffect
    public class_1293 method_6112(class_1291 effect) { return this.effects.get(effect); } // getStatusEffect
    public Map<class_1291, class_1293> getActiveEffects() { return this.effects; }
    public boolean method_6016(class_1291 effect) { return this.effects.remove(effect) != null; } // removeStatusEffect

    public boolean method_6012() { // clearStatusEffects
        boolean any = !this.effects.isEmpty();
        this.effects.clear();
        return any;
    }

    /** Whether nothing that blocks movement lies on the line between the two eyes. */
    public boolean method_6057(class_1297 other) { // canSee
        class_243 from = method_33571(), to = other.method_33571();
        double dist = Math.sqrt(from.method_1025(to));
        for (double t = 0; t < dist; t += 0.25) {
            class_2338 pos = class_2338.method_49638(from.method_1019(to.method_1020(from).method_1021(t / dist)));
            class_2680 state = method_37908().method_8320(pos);
            if (state.method_26216(method_37908(), pos)) return false;
        }
        return true;
    }

    /**
     * Always 0.42 upward; Minecraft scales this by the block's jump multiplier, adds jump boost
     * and gives sprinters a forward push.
     */
    public void method_6043() { method_18800(method_18798().field_1352, 0.42, method_18798().field_1350); } // jump

    protected void method_6087(class_1297 entity) {} // pushAway

    public boolean method_6121(class_1297 target) { // tryAttack
        class_1324 damage = this.attributes.get(class_5134.field_23721);
        return target.method_5643(method_37908().method_48963().method_48802(this), damage == null ? 1.0f : (float) damage.method_6194());
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_5655() || this.dead || method_31481()) return false;
        float dealt = amount;
        if (this.timeUntilRegen > 10) {
            if (amount <= this.lastDamageTaken) return false;
            dealt = amount - this.lastDamageTaken;
        } else {
            this.timeUntilRegen = 20;
        }
        this.lastDamageTaken = amount;
        if (source.method_5529() instanceof class_1309 living) this.attacker = living;
        // The dealt amount comes straight off health; no armor, enchantment, resistance or
        // absorption reduces it as in Minecraft.
        method_6033(this.health - dealt);
        if (this.health <= 0) {
            this.dead = true;
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) { method_5650(class_1297.class_5529.field_26998); } // onDeath

    /** A landing after a fall of more than 3 blocks costs the rest in health. */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { // handleFallDamage
        int damage = (int) Math.ceil((fallDistance - 3.0f) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        this.field_6220 = this.field_6283;
        this.field_6259 = this.field_6241;
        if (this.timeUntilRegen > 0) this.timeUntilRegen--;
        if (!method_37908().field_9236) this.effects.values().removeIf(e -> !e.tick());
        tickMovement();
    }

    protected void tickMovement() { method_6091(class_243.field_1353); }

    /** Gravity, the move, then friction. */
    public void method_6091(class_243 movementInput) { // travel
        // The movementInput argument is ignored, and ground friction is always 0.546; Minecraft
        // turns the input into horizontal acceleration and takes friction from each block's
        // slipperiness.
        class_243 v = method_18798();
        boolean slowFalling = v.field_1351 <= 0 && method_6059(class_1294.field_5906);
        if (slowFalling) this.field_6017 = 0;
        if (!method_5740()) v = v.method_1031(0, slowFalling ? -0.01 : -0.08, 0);
        method_18799(v);
        method_5784(class_1313.field_6308, v);
        class_243 after = method_18798();
        double friction = method_24828() ? 0.546 : 0.91;
        method_18800(after.field_1352 * friction, after.field_1351 * 0.98, after.field_1350 * friction);
    }
}
