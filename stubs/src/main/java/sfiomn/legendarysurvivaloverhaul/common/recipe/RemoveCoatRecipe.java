// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.common.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;

public class RemoveCoatRecipe {
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); ++i) {
            ItemStack stack = container.m_8020_(i);
            if (stack.getItem() instanceof ShearsItem) {
                ItemStack shears = stack.m_41777_();
                shears.m_41721_(shears.m_41773_() + 1);
                remaining.set(i, shears);
            }
        }
        return remaining;
    }
}
