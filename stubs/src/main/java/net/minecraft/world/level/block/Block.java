// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private static final Direction[] UPDATE_SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};
    private BlockState defaultBlockState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    public static BlockState m_49931_(BlockState state, LevelAccessor level, BlockPos pos) {
        BlockState result = state;
        for (Direction direction : UPDATE_SHAPE_ORDER) {
            BlockPos neighborPos = pos.m_121945_(direction);
            result = result.m_60728_(direction, level.m_8055_(neighborPos), level, pos, neighborPos);
        }
        return result;
    }
}
