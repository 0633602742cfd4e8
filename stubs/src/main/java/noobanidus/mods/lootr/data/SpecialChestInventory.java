// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.data;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import noobanidus.mods.lootr.api.MenuBuilder;

public class SpecialChestInventory implements Container, MenuProvider {
    private final UUID tileId;
    private final BlockPos pos;
    private final Component name;
    private final NonNullList<ItemStack> contents;

    public SpecialChestInventory(UUID tileId, BlockPos pos, Component name, int size) {
        this.tileId = tileId;
        this.pos = pos;
        this.name = name;
        this.contents = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public UUID getTileId() {
        return tileId;
    }

    public BlockEntity getBlockEntity(Level level) {
        return level == null || level.f_46443_ ? null : level.m_7702_(pos);
    }

    @Override
    public int m_6643_() {
        return contents.size();
    }

    @Override
    public boolean m_7983_() {
        return contents.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return contents.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = contents.get(slot);
        return stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return contents.set(slot, ItemStack.f_41583_);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        contents.set(slot, stack);
    }

    /**
     * This method does nothing here, so changes are never saved. Lootr marks its per-player chest
     * data dirty at this point so the contents persist.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        contents.clear();
    }

    @Override
    public Component m_5446_() {
        return name;
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        if (getBlockEntity(player.m_9236_()) instanceof MenuBuilder builder) {
            return builder.build(id, inventory, this, m_6643_() / 9);
        }
        return ChestMenu.m_39237_(id, inventory, this);
    }
}
