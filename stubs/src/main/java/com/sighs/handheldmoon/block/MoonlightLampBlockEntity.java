// Stand-in for Handheld Moon: only what jalrilor uses.
package com.sighs.handheldmoon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MoonlightLampBlockEntity extends BlockEntity {
    public MoonlightLampBlockEntity(BlockPos pos, BlockState state) {
        // Passes a null block entity type; the mod passes its registered type.
        super(null, pos, state);
    }
}
