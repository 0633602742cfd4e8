// Stand-in for Let's Do API: only what jalrilor uses.
package de.cristelknight.doapi.common.block;

import de.cristelknight.doapi.common.block.entity.SideBoardBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SideBoardBlock extends ChestBlock {
    public SideBoardBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SideBoardBlockEntity(pos, state);
    }
}
