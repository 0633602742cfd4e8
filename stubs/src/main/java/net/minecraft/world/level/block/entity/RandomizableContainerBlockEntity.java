// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));
        f_59606_ = tag.m_128454_("LootTableSeed");
        return true;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) return false;
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0L) tag.m_128356_("LootTableSeed", f_59606_);
        return true;
    }

    public void unpackLootTable(Player player) {
        if (f_59605_ != null && f_58857_.m_7654_() != null) {
            // Ignores the player argument; Minecraft also passes the player as the this-entity
            // parameter, applies their luck and fires the loot-table advancement trigger.
            LootParams params = new LootParams.Builder((ServerLevel) f_58857_).m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(f_58858_)).m_287235_(LootContextParamSets.f_81411_);
            ResourceLocation table = f_59605_;
            f_59605_ = null;
            f_58857_.m_7654_().m_278653_().m_278676_(table).m_287188_(this, params, f_59606_);
        }
    }

    public void setLootTable(ResourceLocation lootTable, long seed) {
        f_59605_ = lootTable;
        f_59606_ = seed;
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        unpackLootTable(inventory.f_35978_);
        return m_6555_(containerId, inventory);
    }

    @Override
    public boolean m_7983_() {
        return m_7086_().stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Minecraft's getItem, removeItem, setItem, isEmpty and clearContent first unpack any
        // pending loot table, and removeItem and setItem call setChanged; this stub does none of
        // that.
        return m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return m_7086_().get(slot).m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return m_7086_().set(slot, ItemStack.f_41583_);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
    }

    @Override
    public boolean m_6542_(Player player) {
        // Always true in this stub; Minecraft checks that the block entity is still in place and
        // that the player is within 8 blocks.
        return true;
    }

    @Override
    public void m_6211_() {
        m_7086_().clear();
    }
}
