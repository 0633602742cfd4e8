// Stand-in for MrCrayfish's Furniture Mod: Refurbished: only what jalrilor uses.
package com.mrcrayfish.furniture.refurbished.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HedgeBlock extends Block {
    private final List<BlockState> states = new ArrayList<>();

    public HedgeBlock(Properties properties) {
        super(properties);
        states.add(m_49966_());
        for (int i = 1; i < 16; i++) states.add(new BlockState(this));
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (direction.m_122430_() != 0) return state;
        int side = 1 << direction.ordinal() - 2, connections = states.indexOf(state);
        return states.get(canConnectToFace(level, pos, direction) ? connections | side : connections & ~side);
    }

    private boolean canConnectToFace(LevelAccessor level, BlockPos pos, Direction direction) {
        // Any non-air neighbour connects here; the mod's hedge checks what the neighbour is.
        return level.getBlockState(pos.m_121945_(direction)).m_60734_() != Blocks.f_50016_;
    }
}
