// Stand-in for Minecraft's block.entity.FurnaceBlockEntity (yarn FurnaceBlockEntity), with AbstractFurnaceBlockEntity's work: it burns fuel and cooks by the data's smelting recipes.
package net.minecraft;

import com.melnerex.standin.WorldData;
import java.util.Map;

public class class_3866 extends class_2586 implements class_1263 {
    public static final class_2591<class_3866> TYPE = new class_2591<>(class_3866::new, java.util.Set.of());
    /** Slot 0 the input, 1 the fuel, 2 the output. */
    private final class_1799[] stacks = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private int burnTime, cookTime, cookTimeTotal;

    public class_3866(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    /** Ticks of burning each fuel gives. */
    public static Map<class_1792, Integer> method_11196() { return Map.of(class_1802.field_8713, 1600, class_1802.field_8665, 1600); } // createFuelTimeMap

    public static boolean method_11195(class_1799 stack) { return method_11196().containsKey(stack.method_7909()); } // canUseAsFuel

    @Override public int method_5439() { return this.stacks.length; } // size
    @Override public class_1799 method_5438(int slot) { return this.stacks[slot]; } // getStack

    /** A new kind of input starts its cooking over, timed by its recipe. */
    @Override
    public void method_5447(int slot, class_1799 stack) { // setStack
        boolean same = !stack.method_7960() && class_1799.method_31577(this.stacks[slot], stack);
        this.stacks[slot] = stack;
        if (slot == 0 && !same) {
            this.cookTimeTotal = cookTime(stack);
            this.cookTime = 0;
        }
    }

    private static int cookTime(class_1799 input) {
        WorldData.Smelting recipe = WorldData.smelting(input);
        return recipe == null ? 200 : recipe.cookTime();
    }

    /** One tick: the fire burns down; with input that has a recipe and room for its result, fuel is lit and the input cooks. */
    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_3866 furnace) { // tick
        class_1799 input = furnace.stacks[0], fuel = furnace.stacks[1];
        if (furnace.burnTime > 0) furnace.burnTime--;
        if (furnace.burnTime > 0 || !fuel.method_7960() && !input.method_7960()) {
            WorldData.Smelting recipe = input.method_7960() ? null : WorldData.smelting(input);
            boolean fits = furnace.fits(recipe);
            if (furnace.burnTime == 0 && fits) {
                furnace.burnTime = method_11196().getOrDefault(fuel.method_7909(), 0);
                if (furnace.burnTime > 0) fuel.method_7934(1);
            }
            if (furnace.burnTime > 0 && fits) {
                if (++furnace.cookTime == furnace.cookTimeTotal) {
                    furnace.cookTime = 0;
                    furnace.cookTimeTotal = recipe.cookTime();
                    furnace.craft(recipe);
                }
            } else {
                furnace.cookTime = 0;
            }
        } else if (furnace.cookTime > 0) {
            furnace.cookTime = Math.max(furnace.cookTime - 2, 0);
        }
    }

    /** The recipe's result goes into the output slot: it is empty or holds fewer than a full stack of the same. */
    private boolean fits(WorldData.Smelting recipe) {
        class_1799 output = this.stacks[2];
        return recipe != null && (output.method_7960() || class_1799.method_31577(output, recipe.result()) && output.method_7947() < output.method_7914());
    }

    private void craft(WorldData.Smelting recipe) {
        if (this.stacks[2].method_7960()) this.stacks[2] = recipe.result().method_7972();
        else this.stacks[2].method_7933(recipe.result().method_7947());
        this.stacks[0].method_7934(1);
    }

    @Override
    public void method_11014(class_2487 nbt) { // readNbt
        for (class_2520 element : nbt.method_10554("Items", 10)) {
            class_2487 item = (class_2487) element;
            this.stacks[item.method_10550("Slot")] = class_1799.method_7915(item);
        }
        this.burnTime = nbt.method_10550("BurnTime");
        this.cookTime = nbt.method_10550("CookTime");
        this.cookTimeTotal = nbt.method_10550("CookTimeTotal");
    }

    @Override
    protected void method_11007(class_2487 nbt) { // writeNbt
        class_2499 items = new class_2499();
        for (int i = 0; i < this.stacks.length; i++) {
            if (this.stacks[i].method_7960()) continue;
            class_2487 item = this.stacks[i].method_7953(new class_2487());
            item.method_10569("Slot", i);
            items.add(item);
        }
        nbt.method_10566("Items", items);
        nbt.method_10569("BurnTime", this.burnTime);
        nbt.method_10569("CookTime", this.cookTime);
        nbt.method_10569("CookTimeTotal", this.cookTimeTotal);
    }
}
