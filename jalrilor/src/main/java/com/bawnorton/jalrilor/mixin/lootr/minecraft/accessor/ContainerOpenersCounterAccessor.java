/*
 * Invoker interface applied to ContainerOpenersCounter, so casting a counter to it lets code call
 * the target's onOpen, onClose and openerCountChanged with a level, position and block state, the
 * last one also taking count and openCount.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@LootrConvert
@Mixin(ContainerOpenersCounter.class)
public interface ContainerOpenersCounterAccessor {
    @SuppressWarnings("unused")
    @Invoker(
        "onOpen"
    )
    void jalrilor$onOpen(Level level, BlockPos blockPos, BlockState blockState);

    @Invoker(
        "onClose"
    )
    void jalrilor$onClose(Level level, BlockPos blockPos, BlockState blockState);

    @SuppressWarnings("unused")
    @Invoker(
        "openerCountChanged"
    )
    void jalrilor$openerCountChanged(Level level, BlockPos blockPos, BlockState blockState, int count, int openCount);
}
