/*
 * Turns twelve zombie_extreme storage block entities into lootr-style containers whose contents
 * are kept per player. Saving and loading carry a loot table, a seed, a tile id and a set of
 * openers, and the table is read from several keys in a fixed priority. build is lootr's menu
 * hook: it creates the block's own menu and rebinds it to lootr's inventory. A private
 * ContainerOpenersCounter recognises that inventory as belonging to this block entity, so opening
 * and closing are counted through it. The base mixin supplies the wrapped save, load and
 * loot-table calls that this class overrides.
 */
package com.bawnorton.jalrilor.mixin.lootr.zombie_extreme;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

import noobanidus.mods.lootr.api.LootrAPI;
import noobanidus.mods.lootr.api.MenuBuilder;
import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import zombie_extreme.block.entity.BirdsnestBlockEntity;
import zombie_extreme.block.entity.BlackOpsCargoBlockEntity;
import zombie_extreme.block.entity.CupboardBlockEntity;
import zombie_extreme.block.entity.DeadBodyBlockEntity;
import zombie_extreme.block.entity.DecomposingBackpackBlockEntity;
import zombie_extreme.block.entity.FridgeBlockEntity;
import zombie_extreme.block.entity.MedicineBoxBlockEntity;
import zombie_extreme.block.entity.MilitaryCargoBlockEntity;
import zombie_extreme.block.entity.NightStandBlockEntity;
import zombie_extreme.block.entity.ToolBoxBlockEntity;
import zombie_extreme.block.entity.TrashBucketBlockEntity;
import zombie_extreme.block.entity.VendingMachineBlockEntity;

/**
 * @see com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin
 */
@LootrConvert
@IfModLoaded({"zombie_extreme", "lootr"})
@Mixin({
        BirdsnestBlockEntity.class,
        BlackOpsCargoBlockEntity.class,
        CupboardBlockEntity.class,
        DeadBodyBlockEntity.class,
        DecomposingBackpackBlockEntity.class,
        FridgeBlockEntity.class,
        MedicineBoxBlockEntity.class,
        MilitaryCargoBlockEntity.class,
        NightStandBlockEntity.class,
        ToolBoxBlockEntity.class,
        TrashBucketBlockEntity.class,
        VendingMachineBlockEntity.class
})
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntityMixin implements MenuBuilder, ILootrBE {
    // Players recorded as having opened this container. It is saved under LootrOpeners and
    // replaced wholesale on load, and getOpeners hands out this live set, so changes made through
    // it are saved.
    @Unique Set<UUID> jalrilor$openers = new HashSet<>();
    // Loot table for the per-player contents. While it is null, neither LootTable nor
    // LootTableSeed is written on save.
    @Unique ResourceLocation jalrilor$lootTable;
    // -1 marks "no seed". Saving skips the seed while it is -1, and the "LootTable" and
    // "deceased_lootr" load sources fill it only while it is still -1, so an actual seed of -1 is
    // never written.
    @Unique long jalrilor$seed = -1L;
    // True only while jalrilor$saveToItem is running; it tells jalrilor$saveAdditional to leave
    // out the tile id and the openers.
    @Unique boolean jalrilor$savingToItem;
    // Null until getTileId creates it or load reads a saved one.
    @Unique UUID jalrilor$tileId;
    // Own counter, so open and close are checked against lootr's per-player inventories rather
    // than this block's shared one.
    @Unique ContainerOpenersCounter jalrilor$openersCounter = new ContainerOpenersCounter() {
        // This and the next two callbacks are empty, so counting openers triggers nothing further
        // from this class.
        @Override
        protected void m_142292_(Level pLevel, BlockPos pPos, BlockState pState) {

        }

        @Override
        protected void m_142289_(Level pLevel, BlockPos pPos, BlockState pState) {

        }

        @Override
        protected void m_142148_(Level pLevel, BlockPos pPos, BlockState pState, int pCount, int pOpenCount) {

        }

        // Decides whether the player's open menu belongs to this block entity; only a menu backed
        // by a lootr SpecialChestInventory can match.
        @Override
        protected boolean m_142718_(Player pPlayer) {
            AbstractContainerMenu menu = pPlayer.f_36096_;
            Container inventory = null;
            if (menu instanceof ChestMenu chestMenu) {
                inventory = chestMenu.m_39261_();
            }
            // Checked after the chest case, so a converted zombie_extreme menu reports the
            // container stored by jalrilor$setContainer.
            if(menu instanceof IMCreatorMenu creatorMenu) {
                inventory = creatorMenu.jalrilor$getContainer();
            }
            if(inventory instanceof SpecialChestInventory specialChestInventory) {
                // With no tile id, the inventory's block entity is resolved in this level and
                // compared by reference; the Object cast allows comparing the mixin type with the
                // resolved one.
                if (specialChestInventory.getTileId() == null) {
                    return specialChestInventory.getBlockEntity(BlockEntitiesMixin.this.f_58857_) == (Object) BlockEntitiesMixin.this;
                } else {
                    // Otherwise ids are compared, and getTileId first creates this block's id if
                    // it has none.
                    return specialChestInventory.getTileId().equals(BlockEntitiesMixin.this.getTileId());
                }
            }
            return false;
        }
    };

    @Override
    public ContainerOpenersCounter jalrilor$getCounter() {
        return jalrilor$openersCounter;
    }

    // Creates the block's usual menu for the player, then redoMenu moves it onto lootrInventory.
    // requireNonNull throws if no menu is made, the cast requires one of the mixed-in menus, and
    // guiSize is not used.
    @Override
    public AbstractContainerMenu build(int containerId, Inventory playerInventory, Container lootrInventory, int guiSize) {
        AbstractContainerMenu containerMenu = Objects.requireNonNull(m_7208_(containerId, playerInventory, playerInventory.f_35978_));
        ((IMCreatorMenu) containerMenu).redoMenu(lootrInventory, playerInventory);
        return containerMenu;
    }

    // Assigns a random id on the first call and keeps it from then on; load overwrites it when the
    // tag holds a saved one.
    @Override
    public UUID getTileId() {
        if (jalrilor$tileId == null) {
            jalrilor$tileId = UUID.randomUUID();
        }
        return jalrilor$tileId;
    }

    // Raises the flag around the original item save, so the jalrilor$saveAdditional call it
    // reaches leaves out the per-world lootr data.
    @Override
    protected void jalrilor$saveToItem(ItemStack itemStack, Operation<Void> original) {
        jalrilor$savingToItem = true;
        original.call(itemStack);
        jalrilor$savingToItem = false;
    }

    // Empty and never calls original, so the loot table is never unpacked into the shared
    // inventory here.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {

    }

    // Writes the original data first, then the items, then the loot table and seed, and finally
    // the tile id and openers, unless lootr asks to discard or an item is being saved.
    @Override
    protected void jalrilor$saveAdditional(CompoundTag tag, Operation<Void> original) {
        original.call(tag);
        ContainerHelper.m_18973_(tag, this.m_7086_());
        if (jalrilor$lootTable != null) {
            tag.m_128359_("LootTable", jalrilor$lootTable.toString());
            // A seed of -1 means "no seed", so it is left out and load keeps -1.
            if (jalrilor$seed != -1L) {
                tag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // getTileId creates the id if it is missing, so every save that reaches this branch
        // includes one.
        if (!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            tag.m_128362_("tileId", getTileId());
            ListTag listTag = new ListTag();
            for (UUID u : jalrilor$openers) {
                listTag.add(NbtUtils.m_129226_(u));
            }
            tag.m_128365_("LootrOpeners", listTag);
        }
    }

    // Loads in priority order: the specialLootChest keys first, then LootTable, then the nested
    // deceased_lootr compound, each only if no table has been found yet. Example: a tag with
    // specialLootChest_table, LootTable and LootTableSeed but no specialLootChest_seed takes the
    // first table and keeps seed -1, because LootTableSeed is read only inside the LootTable
    // branch.
    @Override
    protected void jalrilor$load(CompoundTag tag, Operation<Void> original) {
        if (tag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("specialLootChest_table"));
        }
        if (tag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = tag.m_128454_("specialLootChest_seed");
        }
        if (jalrilor$lootTable == null && tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
            if (jalrilor$seed == -1L && tag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = tag.m_128454_("LootTableSeed");
            }
        }
        if (jalrilor$lootTable == null && tag.m_128441_("deceased_lootr")) {
            CompoundTag lootrTag = tag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(lootrTag.m_128461_("LootTable"));
            if (jalrilor$seed == -1L && lootrTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = lootrTag.m_128454_("LootTableSeed");
            }
        }
        // Uses the saved id when present; otherwise one is created right away, so the block has an
        // id before anything asks for it.
        if (tag.m_128403_("tileId")) {
            jalrilor$tileId = tag.m_128342_("tileId");
        }
        if (jalrilor$tileId == null) {
            getTileId();
        }

        // Openers are replaced only when the key exists; a tag without it keeps the current set.
        if (tag.m_128441_("LootrOpeners")) {
            ListTag openerList = tag.m_128437_("LootrOpeners", 11);
            jalrilor$openers.clear();
            for (Tag openerTag : openerList) {
                jalrilor$openers.add(NbtUtils.m_129233_(openerTag));
            }
        }

        // Swaps in a fresh list of empty stacks sized to the container before reading, so slots
        // missing from the tag come out empty instead of keeping old stacks.
        m_6520_(NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(tag, m_7086_());

        // Model data is refreshed, and the original load runs only after all the fields above are
        // set.
        requestModelDataUpdate();
        original.call(tag);
    }

    // Counts the opener through jalrilor$getCounter, so the ownership check above decides which
    // menus are counted.
    @Override
    public void m_5856_(Player playerEntity) {
        if (!this.f_58859_ && !playerEntity.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(playerEntity, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    // Mirrors the open path and releases through the same counter.
    @Override
    public void m_5785_(Player playerEntity) {
        if (!this.f_58859_ && !playerEntity.m_5833_()) {
            this.jalrilor$getCounter().m_155468_(playerEntity, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    @Override
    public ResourceLocation getTable() {
        return jalrilor$lootTable;
    }

    @Override
    public BlockPos getPosition() {
        return f_58858_;
    }

    // Returns -1 when no seed has been loaded or set.
    @Override
    public long getSeed() {
        return jalrilor$seed;
    }

    // Returns the live set, not a copy.
    @Override
    public Set<UUID> getOpeners() {
        return jalrilor$openers;
    }

    // Records the table and seed before forwarding, so getTable, getSeed and saving see them.
    @Override
    protected void jalrilor$setLootTable(ResourceLocation table, long seed, Operation<Void> original) {
        jalrilor$lootTable = table;
        jalrilor$seed = seed;
        original.call(table, seed);
    }

    // Sends a block update with the unchanged state. It does nothing when there is no level or
    // when running in the client-side level.
    @Override
    public void updatePacketViaState() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            BlockState state = f_58857_.m_8055_(f_58858_);
            f_58857_.m_7260_(f_58858_, state, state, 8);
        }
    }
}
