// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.fluids.capability.templates;

import net.minecraftforge.fluids.FluidStack;

public class FluidTank {
    private final int capacity;
    private int amount;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public int getFluidAmount() {
        return amount;
    }

    public int getSpace() {
        return capacity - amount;
    }

    /**
     * No simulate mode or fluid match check, unlike Forge.
     */
    public int fill(FluidStack resource) {
        int filled = Math.min(getSpace(), resource.getAmount());
        amount += filled;
        return filled;
    }
}
