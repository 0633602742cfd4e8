// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class IngredientWithSize {
    /**
     * In this stub an ingredient matches one Item; IE's IngredientWithSize wraps an Ingredient,
     * which can accept many items.
     */
    private final Item item;
    private final int count;

    public IngredientWithSize(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean test(ItemStack stack) {
        return testIgnoringSize(stack) && stack.m_41613_() >= count;
    }

    public boolean testIgnoringSize(ItemStack stack) {
        return stack.m_150930_(item);
    }

    public int getCount() {
        return count;
    }
}
