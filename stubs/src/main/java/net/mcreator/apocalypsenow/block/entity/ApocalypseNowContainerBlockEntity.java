// Stand-in for Apocalypse Now: only what jalrilor uses.
package net.mcreator.apocalypsenow.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

public abstract class ApocalypseNowContainerBlockEntity extends RandomizableContainerBlockEntity {
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(27, ItemStack.f_41583_);

    /**
     * The stub passes a null block entity type and state; Apocalypse Now's block entities get a
     * real type, position and state.
     */
    protected ApocalypseNowContainerBlockEntity() {
        super(null, BlockPos.f_121853_, null);
    }

    @Override
    public int m_6643_() {
        return stacks.size();
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return stacks;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237113_(getClass().getSimpleName());
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39237_(id, inventory, this);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        if (!m_59631_(tag)) stacks = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, stacks);
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (!m_59634_(tag)) ContainerHelper.m_18973_(tag, stacks);
    }
}
