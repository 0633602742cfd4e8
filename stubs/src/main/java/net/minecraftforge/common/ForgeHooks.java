// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public class ForgeHooks {
    private static final Map<Item, Integer> VANILLA_FUELS = Map.of(Items.f_42413_, 1600, Items.f_42448_, 20000);

    /**
     * Knows only two fuels; Forge covers every vanilla fuel.
     */
    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        return stack.m_41619_() ? 0 : VANILLA_FUELS.getOrDefault(stack.m_41720_(), 0);
    }
}
