/*
 * Turns the cabinet block entity into a per-player loot container for the Lootr library, keeping
 * its own loot table, seed, opener UUIDs and tile id. Loading reads these from several tag layouts
 * in priority order, and saving writes them back after the wrapped save. setLootTable keeps the
 * fields in step with later calls. A wrapping openers counter is built when the constructor
 * returns and decides, per player, whether their open menu belongs to this cabinet. The two player
 * callbacks route through that counter instead of the original one.
 */
package com.bawnorton.jalrilor.mixin.lootr.farmersdelight;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashSet;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

import noobanidus.mods.lootr.api.LootrAPI;
import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vectorwing.farmersdelight.common.block.entity.CabinetBlockEntity;

@LootrConvert
@IfModLoaded({"farmersdelight", "lootr"})
@Mixin(value = CabinetBlockEntity.class)
abstract class CabinetBlockEntityMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
    // Wraps the shadowed openersCounter; it stays null until jalrilor$initCounter runs, and
    // jalrilor$getCounter hands it to the player callbacks below.
    @Unique ContainerOpenersCounter jalrilor$openersCounter;
    // UUIDs recorded as openers; saved under LootrOpeners, replaced from that list on load, and
    // left out of item data.
    @Unique Set<UUID> jalrilor$openers = new HashSet<>();

    @Unique ResourceLocation jalrilor$lootTable;
    // -1 means no seed: saveAdditional then omits LootTableSeed, and load lets the fallback keys
    // fill only a seed that is still -1.
    @Unique long jalrilor$seed = -1L;
    // True only while jalrilor$saveToItem runs, so saveAdditional leaves tileId and LootrOpeners
    // out of item data.
    @Unique boolean jalrilor$savingToItem;

    // Created lazily by getTileId, or restored from the tileId key on load.
    @Unique UUID jalrilor$tileId;

    @Shadow(remap = false) private ContainerOpenersCounter openersCounter;

    @Override
    public ContainerOpenersCounter jalrilor$getCounter() {
        return jalrilor$openersCounter;
    }

    // Runs at constructor return, so the shadowed openersCounter has already been assigned when it
    // is wrapped.
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    void jalrilor$initCounter(CallbackInfo ci) {
        jalrilor$openersCounter = new MixinOpenersCounter(this.openersCounter) {
            // Accepts the player only when their open menu holds a SpecialChestInventory for this
            // cabinet. A container from an IMCreatorMenu replaces one taken from a ChestMenu, and
            // any other menu returns false.
            protected boolean m_142718_(Player player) {
                AbstractContainerMenu menu = player.f_36096_;
                Container inventory = null;
                if (menu instanceof ChestMenu chestMenu) inventory = chestMenu.m_39261_();
                if (menu instanceof IMCreatorMenu access) inventory = access.jalrilor$getContainer();
                if (inventory == null || !(inventory instanceof SpecialChestInventory data)) return false;
                // When the inventory has no tile id, its block entity is resolved in the level and
                // compared by identity; otherwise the two tile ids must be equal.
                if (data.getTileId() == null)
                    return data.getBlockEntity(CabinetBlockEntityMixin.this.f_58857_) == (Object) CabinetBlockEntityMixin.this;
                return data.getTileId().equals(CabinetBlockEntityMixin.this.getTileId());
            }
        };
    }

    @Override
    public UUID getTileId() {
        // A random UUID is made on first use and then kept, so later saves write the same id.
        if(jalrilor$tileId == null) jalrilor$tileId = UUID.randomUUID();
        return jalrilor$tileId;
    }

    @Override
    protected void jalrilor$saveToItem(ItemStack stack, Operation<Void> original) {
        // The flag is set only around the original call and cleared right after it.
        jalrilor$savingToItem = true;
        original.call(stack);
        jalrilor$savingToItem = false;
    }

    // Empty and never calls original, so the wrapped unpack step is skipped for this block entity.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {

    }

    @Override
    protected void jalrilor$saveAdditional(CompoundTag tag, Operation<Void> original) {
        // The original save runs first, so the items and loot keys written afterwards replace any
        // same-named keys it wrote.
        original.call(tag);
        ContainerHelper.m_18973_(tag, m_7086_());
        if(jalrilor$lootTable != null) {
            tag.m_128359_("LootTable", jalrilor$lootTable.toString());
            // The seed is written only together with a table and only when it is not -1; a table
            // with seed -1 gives LootTable alone.
            if(jalrilor$seed != -1L) {
                tag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // tileId and openers are skipped when LootrAPI.shouldDiscard() is true or while saving to
        // an item; getTileId may create the id at this point.
        if(!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            tag.m_128362_("tileId", getTileId());
            ListTag list = new ListTag();
            for(UUID opener : jalrilor$openers) {
                list.add(NbtUtils.m_129226_(opener));
            }
            tag.m_128365_("LootrOpeners", list);
        }
    }

    // The table comes from specialLootChest_table, then LootTable, then deceased_lootr, and each
    // fallback applies only while no table is set. For example, a tag with specialLootChest_seed
    // 5, LootTable x and LootTableSeed 9 ends with table x and seed 5.
    @Override
    protected void jalrilor$load(CompoundTag tag, Operation<Void> original) {
        // The loot mod's own keys come first; 4 is the long tag type.
        if(tag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("specialLootChest_table"));
        }

        if(tag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = tag.m_128454_("specialLootChest_seed");
        }

        if(jalrilor$lootTable == null && tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
            // The seed is taken only while it is still -1, so a special seed that was already read
            // is not overwritten.
            if(jalrilor$seed == -1L && tag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = tag.m_128454_("LootTableSeed");
            }
        }

        // The nested tag's LootTable string is parsed without a type check, and its seed fills
        // only a -1 seed.
        if(jalrilor$lootTable == null && tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            if(jalrilor$seed == -1L && deadTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = deadTag.m_128454_("LootTableSeed");
            }
        }

        if(tag.m_128403_("tileId")) jalrilor$tileId = tag.m_128342_("tileId");
        // With no tileId in the tag, a random id is created, so the field is non-null after
        // loading.
        if(jalrilor$tileId == null) jalrilor$tileId = getTileId();

        // The set is cleared and refilled only when LootrOpeners is present; otherwise the
        // existing entries stay.
        if(tag.m_128441_("LootrOpeners")) {
            // 11 is the int array tag type used for UUIDs
            ListTag openers = tag.m_128437_("LootrOpeners", 11);
            jalrilor$openers.clear();
            for (Tag item : openers) {
                jalrilor$openers.add(NbtUtils.m_129233_(item));
            }
        }

        // Every slot is reset to empty at the current size before reading, so slots missing from
        // the tag don't keep old stacks.
        this.m_6520_(NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(tag, this.m_7086_());
        requestModelDataUpdate();
        // The original load runs last, after the fields and items above are set.
        original.call(tag);
    }

    // Skipped when f_58859_ is set or the player's m_5833_ returns true; otherwise the player goes
    // to the wrapping counter, not the shadowed one.
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    // Same guards as m_5856_, but calls m_155468_ on the wrapping counter.
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155468_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    @Override
    public ResourceLocation getTable() {
        return jalrilor$lootTable;
    }

    public BlockPos getPosition() {
        return this.f_58858_;
    }

    @Override
    public long getSeed() {
        return this.jalrilor$seed;
    }

    // Returns the live set, so callers' changes are written on the next save.
    public Set<UUID> getOpeners() {
        return jalrilor$openers;
    }

    // The table and seed are stored before delegating, so getTable and getSeed reflect the latest
    // call.
    @Override
    protected void jalrilor$setLootTable(ResourceLocation lootTable, long seed, Operation<Void> original) {
        this.jalrilor$lootTable = lootTable;
        this.jalrilor$seed = seed;
        original.call(lootTable, seed);
    }

    // Does nothing when f_58857_ is null or its f_46443_ is true; otherwise the current state at
    // f_58858_ goes to m_7260_ as both old and new state.
    public void updatePacketViaState() {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState blockstate = this.f_58857_.m_8055_(this.f_58858_);
            this.f_58857_.m_7260_(this.f_58858_, blockstate, blockstate, 8);
        }

    }
}
