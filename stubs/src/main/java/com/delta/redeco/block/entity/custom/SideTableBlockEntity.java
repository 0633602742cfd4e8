// Stand-in for Redeco: only what jalrilor uses.
package com.delta.redeco.block.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

public class SideTableBlockEntity extends RedecoContainerBlockEntity {
    private ContainerOpenersCounter openersCounter = counter();

    public SideTableBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
