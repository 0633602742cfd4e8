// Stand-in for Create: only what jalrilor uses.
package com.simibubi.create.content.fluids.pipes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FluidPipeBlock extends Block {
    private final Map<Integer, BlockState> statesByConnections = new HashMap<>();

    public FluidPipeBlock(Properties properties) {
        super(properties);
    }

    /**
     * preferredDirection is ignored, and only neighbouring pipe blocks count as connections,
     * whereas Create also connects pipes to other fluid-handling blocks.
     */
    public BlockState updateBlockState(BlockState state, Direction preferredDirection, Direction ignore, BlockAndTintGetter world, BlockPos pos) {
        int connections = 0;
        for (Direction direction : Direction.values()) {
            if (direction != ignore && world.m_8055_(pos.m_121945_(direction)).m_60734_() instanceof FluidPipeBlock) connections |= 1 << direction.ordinal();
        }
        return connections == 0 ? m_49966_() : statesByConnections.computeIfAbsent(connections, c -> new BlockState(this));
    }
}
