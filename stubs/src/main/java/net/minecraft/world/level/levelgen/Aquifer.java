// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public interface Aquifer {
    interface FluidPicker {
        FluidStatus m_183538_(int x, int y, int z);
    }

    final class FluidStatus {
        final int f_188390_;
        final BlockState f_188391_;

        public FluidStatus(int fluidLevel, BlockState fluidType) {
            this.f_188390_ = fluidLevel;
            this.f_188391_ = fluidType;
        }
    }
}
