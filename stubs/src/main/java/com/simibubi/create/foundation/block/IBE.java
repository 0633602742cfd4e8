// Stand-in for Create: only what jalrilor uses.
package com.simibubi.create.foundation.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IBE<T extends BlockEntity> {
    Class<T> getBlockEntityClass();

    default T getBlockEntity(BlockGetter worldIn, BlockPos pos) {
        BlockEntity blockEntity = worldIn.m_7702_(pos);
        Class<T> expectedClass = getBlockEntityClass();
        return expectedClass.isInstance(blockEntity) ? expectedClass.cast(blockEntity) : null;
    }
}
