// Stand-in for Let's Do API: only what jalrilor uses.
package de.cristelknight.doapi.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SideBoardBlockEntity extends ChestBlockEntity {
    public SideBoardBlockEntity(BlockPos pos, BlockState state) {
        // Null type, unlike the real one.
        super(null, pos, state);
    }
}
