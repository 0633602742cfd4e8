// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeBlockEntity;

public abstract class BlockEntity implements IForgeBlockEntity {
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private final BlockEntityType<?> type;
    private final BlockState blockState;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public void load(CompoundTag tag) {
    }

    protected void saveAdditional(CompoundTag tag) {
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        return tag;
    }

    public void saveToItem(ItemStack stack) {
        stack.m_41784_().m_128365_("BlockEntityTag", saveWithoutMetadata());
    }

    /**
     * Does nothing in this stub; in Minecraft, setChanged marks the chunk as needing a save and
     * updates nearby comparators.
     */
    public void m_6596_() {
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }
}
