// Stand-in for Create: only what jalrilor uses.
package com.simibubi.create.content.processing.burner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlazeBurnerBlockEntity extends BlockEntity {
    public BlazeBurnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Create's version also sends the block update to clients.
     */
    public void notifyUpdate() {
        m_6596_();
    }
}
