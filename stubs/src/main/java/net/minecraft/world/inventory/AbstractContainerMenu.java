// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final NonNullList<ItemStack> lastSlots = NonNullList.m_122779_();
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final NonNullList<ItemStack> remoteSlots = NonNullList.m_122779_();
    public final int f_38840_;

    /**
     * The menu type is dropped here, while Minecraft stores it and returns it from its getType
     * method.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }
}
