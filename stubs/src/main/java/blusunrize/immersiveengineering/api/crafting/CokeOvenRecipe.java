// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

public class CokeOvenRecipe {
    public static final List<CokeOvenRecipe> RECIPES = new ArrayList<>();
    public final IngredientWithSize input;
    public final Supplier<ItemStack> output;
    public final int time;
    public final int creosoteOutput;

    public CokeOvenRecipe(Supplier<ItemStack> output, IngredientWithSize input, int time, int creosoteOutput) {
        this.output = output;
        this.input = input;
        this.time = time;
        this.creosoteOutput = creosoteOutput;
    }

    public boolean matches(ItemStack stack) {
        return input.test(stack);
    }

    public static CokeOvenRecipe findRecipe(ItemStack input) {
        for (CokeOvenRecipe recipe : RECIPES) {
            if (recipe.matches(input)) return recipe;
        }
        return null;
    }
}
