// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.common.blocks.multiblocks.logic;

import blusunrize.immersiveengineering.api.crafting.CokeOvenRecipe;
import blusunrize.immersiveengineering.api.multiblocks.blocks.env.IMultiblockContext;
import blusunrize.immersiveengineering.common.util.inventory.SlotwiseItemHandler;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class CokeOvenLogic {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    /**
     * In this stub creosote is a bare new Fluid, not IE's registered creosote fluid.
     */
    private static final Fluid CREOSOTE = new Fluid();

    public void tickServer(IMultiblockContext<State> context) {
        State state = context.getState();
        if (state.process > 0) {
            if (getRecipe(context) == null) state.process = state.processMax = 0;
            else state.process--;
            return;
        }
        if (state.processMax > 0) {
            CokeOvenRecipe recipe = getRecipe(context);
            if (recipe != null) {
                state.inventory.getStackInSlot(INPUT_SLOT).grow(-recipe.input.getCount());
                ItemStack outputStack = state.inventory.getStackInSlot(OUTPUT_SLOT);
                if (!outputStack.m_41619_()) outputStack.grow(recipe.output.get().copy().getCount());
                else state.inventory.setStackInSlot(OUTPUT_SLOT, recipe.output.get().copy());
                state.tank.fill(new FluidStack(CREOSOTE, recipe.creosoteOutput));
            }
            state.processMax = 0;
        }
        CokeOvenRecipe next = getRecipe(context);
        if (next != null) state.process = state.processMax = next.time;
    }

    private CokeOvenRecipe getRecipe(IMultiblockContext<State> context) {
        ItemStack input = context.getState().inventory.getStackInSlot(INPUT_SLOT);
        return input.m_41619_() ? null : CokeOvenRecipe.findRecipe(input);
    }

    public static class State {
        private final SlotwiseItemHandler inventory = new SlotwiseItemHandler(2);
        private final FluidTank tank = new FluidTank(12000);
        private int process;
        private int processMax;

        public SlotwiseItemHandler getInventory() {
            return inventory;
        }

        public FluidTank getTank() {
            return tank;
        }
    }
}
