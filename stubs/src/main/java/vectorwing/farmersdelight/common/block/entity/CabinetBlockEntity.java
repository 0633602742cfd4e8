// Stand-in for Farmer's Delight: only what jalrilor uses.
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CabinetBlockEntity extends RandomizableContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
    /**
     * Hooks are empty; Farmer's Delight plays sounds and toggles the cabinet's open state here.
     */
    private ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
        }

        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
        }

        protected void m_142148_(Level level, BlockPos pos, BlockState state, int count, int openCount) {
        }

        protected boolean m_142718_(Player player) {
            return player.f_36096_ instanceof ChestMenu menu && menu.m_39261_() == CabinetBlockEntity.this;
        }
    };

    public CabinetBlockEntity(BlockPos pos, BlockState state) {
        // Type is null here, unlike the cabinet type Farmer's Delight passes.
        super(null, pos, state);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.farmersdelight.cabinet");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return ChestMenu.m_39237_(id, inventory, this);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        if (!m_59631_(tag)) ContainerHelper.m_18980_(tag, items);
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (!m_59634_(tag)) ContainerHelper.m_18973_(tag, items);
    }
}
