// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int count, int openCount);

    protected abstract boolean m_142718_(Player player);

    protected void onOpen(Level level, BlockPos pos, BlockState state) {
        m_142292_(level, pos, state);
    }

    protected void onClose(Level level, BlockPos pos, BlockState state) {
        m_142289_(level, pos, state);
    }

    protected void openerCountChanged(Level level, BlockPos pos, BlockState state, int count, int openCount) {
        m_142148_(level, pos, state, count, openCount);
    }

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        int count = openCount++;
        // Unlike Minecraft, this emits no container-open game event and schedules no recheck when
        // the first opener arrives.
        if (count == 0) onOpen(level, pos, state);
        openerCountChanged(level, pos, state, count, openCount);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int count = openCount--;
        if (openCount == 0) onClose(level, pos, state);
        openerCountChanged(level, pos, state, count, openCount);
    }

    public int m_155450_() {
        return openCount;
    }
}
