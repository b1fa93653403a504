// Stand-in for Minecraft's item.FoodComponent (yarn FoodComponent): what eating an item gives.
package net.minecraft;

/**
 * Unlike the game's food component, no meat flag and no status effects are kept, only these four
 * values.
 */
public record class_4174(int hunger, float saturationModifier, boolean alwaysEdible, boolean snack) {
    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean alwaysEdible, snack;

        public class_4174.class_4175 method_19240() { this.alwaysEdible = true; return this; } // alwaysEdible
        public class_4174 method_19242() { return new class_4174(this.hunger, this.saturationModifier, this.alwaysEdible, this.snack); } // build
        public class_4174.class_4175 method_19238(int hunger) { this.hunger = hunger; return this; } // hunger
        public class_4174.class_4175 method_19237(float modifier) { this.saturationModifier = modifier; return this; } // saturationModifier
        public class_4174.class_4175 method_19241() { this.snack = true; return this; } // snack
    }
}
