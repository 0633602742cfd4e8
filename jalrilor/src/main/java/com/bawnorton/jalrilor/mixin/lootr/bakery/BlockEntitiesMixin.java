/*
 * Adds Lootr-style per-player loot state to the cabinet and sideboard block entities: a loot table
 * id, a seed, a tile UUID and a set of opener UUIDs. The load wrapper fills these fields from NBT,
 * trying several key sources in a fixed order of precedence. The save wrapper writes them back,
 * but leaves out the tile id and openers while an item copy is being saved or when
 * LootrAPI.shouldDiscard() is true. The unpack wrapper never calls its original operation. Open
 * and close events go to whatever counter the subclass mixins return from jalrilor$getCounter().
 */
package com.bawnorton.jalrilor.mixin.lootr.bakery;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import de.cristelknight.doapi.common.block.entity.CabinetBlockEntity;
import de.cristelknight.doapi.common.block.entity.SideBoardBlockEntity;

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
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import noobanidus.mods.lootr.api.LootrAPI;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@LootrConvert
@IfModLoaded(value = {"doapi", "lootr"})
@Mixin({CabinetBlockEntity.class, SideBoardBlockEntity.class})
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
    // UUIDs of players recorded as openers; being a set, a repeated UUID is stored once.
    // getOpeners hands out this live set, and load replaces its contents only when the tag has a
    // LootrOpeners key.
    @Unique Set<UUID> jalrilor$openers = new HashSet<>();
    @Unique ResourceLocation jalrilor$lootTable;
    // -1 means no seed: save then omits LootTableSeed, and load's fallback sources may fill the
    // seed only while it is still -1.
    @Unique long jalrilor$seed = -1;
    // True only while jalrilor$saveToItem's original call runs, so saveAdditional can tell an item
    // copy apart from a normal save.
    @Unique boolean jalrilor$savingToItem;
    // Stays null until the first getTileId() call or a load that finds a tileId key.
    @Unique UUID jalrilor$tileId;

    // Lazily creates a random UUID on the first call and keeps it, so save and the opener-counter
    // checks see the same id until a load replaces it.
    @Override
    public UUID getTileId() {
        if (jalrilor$tileId == null) {
            jalrilor$tileId = UUID.randomUUID();
        }
        return jalrilor$tileId;
    }

    // The flag is raised around the original call so that saveAdditional, running inside it,
    // writes no tile id or openers into the item's tag.
    @Override
    protected void jalrilor$saveToItem(ItemStack stack, Operation<Void> original) {
        jalrilor$savingToItem = true;
        original.call(stack);
        jalrilor$savingToItem = false;
    }

    // The empty body never calls original, so the wrapped unpack logic does not run for these
    // block entities.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {}

    // The original save runs first; then the items go through ContainerHelper.m_18973_. LootTable
    // is written only when a table is set, and LootTableSeed only when, in addition, the seed is
    // not -1.
    @Override
    protected void jalrilor$saveAdditional(CompoundTag compoundTag, Operation<Void> original) {
        original.call(compoundTag);
        ContainerHelper.m_18973_(compoundTag, this.m_7086_());
        if(jalrilor$lootTable != null) {
            compoundTag.m_128359_("LootTable", jalrilor$lootTable.toString());
            if(jalrilor$seed != -1) {
                compoundTag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // Item copies skip this block, so a cabinet placed from such an item keeps no tile id from
        // its source. The first later save then writes a freshly generated id.
        if(!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            compoundTag.m_128362_("tileId", getTileId());
            ListTag listtag = new ListTag();
            for(UUID opener : jalrilor$openers) {
                listtag.add(NbtUtils.m_129226_(opener));
            }
            compoundTag.m_128365_("LootrOpeners", listtag);
        }
    }

    @Override
    protected void jalrilor$load(CompoundTag compoundTag, Operation<Void> original) {
        // Tag type 4 is a long. The specialLootChest_ keys are read first, so
        // they win over LootTable below.
        if(compoundTag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(compoundTag.m_128461_("specialLootChest_table"));
        }
        if(compoundTag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = compoundTag.m_128454_("specialLootChest_seed");
        }

        // Example: a tag with specialLootChest_table but no specialLootChest_seed, plus LootTable
        // and LootTableSeed, takes its table from the special key. The seed stays -1, because this
        // branch is skipped once the table is set.
        if(jalrilor$lootTable == null && compoundTag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(compoundTag.m_128461_("LootTable"));
            // The vanilla seed is read only while the seed is still unset (-1).
            if(jalrilor$seed == -1 && compoundTag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = compoundTag.m_128454_("LootTableSeed");
            }
        }

        // Last fallback for the table: the nested deceased_lootr tag. Its LootTable is read
        // without a type check, and its seed is taken only if no earlier source set one.
        if(jalrilor$lootTable == null && compoundTag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = compoundTag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            if(jalrilor$seed == -1 && deadTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = deadTag.m_128454_("LootTableSeed");
            }
        }

        if(compoundTag.m_128403_("tileId")) {
            jalrilor$tileId = compoundTag.m_128342_("tileId");
        }
        // Makes sure an id exists after load even when the tag had none, so the opener counter
        // always has an id to compare against.
        if(jalrilor$tileId == null) {
            getTileId();
        }

        // When the key is absent the current openers are kept, not cleared.
        if(compoundTag.m_128441_("LootrOpeners")) {
            ListTag openers = compoundTag.m_128437_("LootrOpeners", 11);
            jalrilor$openers.clear();
            for(Tag value : openers) {
                jalrilor$openers.add(NbtUtils.m_129233_(value));
            }
        }

        // Installs a fresh list before the items are read, sized by m_6643_() and filled with
        // ItemStack.f_41583_. Slots absent from the tag therefore hold that fill value instead of
        // keeping earlier stacks.
        this.m_6520_(NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(compoundTag, this.m_7086_());

        requestModelDataUpdate();

        // The original load runs last, after all loot fields and items are already set.
        original.call(compoundTag);
    }

    // Open and close both go through jalrilor$getCounter(). Each is skipped when this.f_58859_ is
    // true or player.m_5833_() returns true.
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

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
        return f_58858_;
    }

    @Override
    public long getSeed() {
        return jalrilor$seed;
    }

    public Set<UUID> getOpeners() {
        return jalrilor$openers;
    }

    // Both fields are stored before the original call, so the table and seed survive the next
    // saveAdditional.
    @Override
    protected void jalrilor$setLootTable(ResourceLocation resourceLocation, long seed, Operation<Void> original) {
        jalrilor$lootTable = resourceLocation;
        jalrilor$seed = seed;
        original.call(resourceLocation, seed);
    }

    // Does nothing when the level is null or f_46443_ is true. Otherwise it sends m_7260_ with the
    // same state as old and new, using flag 8.
    public void updatePacketViaState() {
        if(f_58857_ == null || f_58857_.f_46443_) return;
        BlockState state = f_58857_.m_8055_(this.f_58858_);
        f_58857_.m_7260_(this.f_58858_, state, state, 8);
    }
}
