/*
 * Adapts a ContainerOpenersCounter into a new subclass by forwarding each of the three overridden
 * hooks, with the same arguments, to the matching jalrilor$ method on the wrapped counter.
 */
package com.bawnorton.jalrilor.compat.lootr;

import com.bawnorton.jalrilor.mixin.lootr.minecraft.accessor.ContainerOpenersCounterAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class MixinOpenersCounter extends ContainerOpenersCounter {
    private final ContainerOpenersCounterAccessor counter;

    /**
     * The cast throws a ClassCastException unless the given counter implements
     * ContainerOpenersCounterAccessor. The instance itself is held, not copied.
     */
    public MixinOpenersCounter(ContainerOpenersCounter counter) {
        this.counter = (ContainerOpenersCounterAccessor) counter;
    }

    @Override
    protected void m_142292_(Level level, BlockPos pos, BlockState state) {
        counter.jalrilor$onOpen(level, pos, state);
    }

    @Override
    protected void m_142289_(Level level, BlockPos pos, BlockState state) {
        counter.jalrilor$onClose(level, pos, state);
    }

    /**
     * count and openCount are passed through in the same order.
     */
    @Override
    protected void m_142148_(Level level, BlockPos pos, BlockState state, int count, int openCount) {
        counter.jalrilor$openerCountChanged(level, pos, state, count, openCount);
    }
}
