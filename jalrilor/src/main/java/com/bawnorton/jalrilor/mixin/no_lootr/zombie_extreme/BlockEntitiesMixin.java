/*
 * Keeps the loot table of the listed zombie_extreme block entities after it has been used, so it
 * survives saving and loading. Two unique fields hold a copy of the table and its seed: m_59631_
 * fills them from the tag, and m_59634_ writes them back. While f_59605_ is set, the data is
 * stored under LootTable and LootTableSeed. Once f_59605_ is null, the copy is written under a
 * deceased_lootr compound instead, and reading that compound restores only the copy while f_59605_
 * stays null.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.zombie_extreme;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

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

@LootrConvert(false)
@IfModLoaded("zombie_extreme")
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
        VendingMachineBlockEntity.class,
})
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntity {
    // Copy of the table that stays set after f_59605_ is cleared; null means no table has been
    // read or loaded yet.
    @Unique private ResourceLocation jalrilor$savedLootTable;
    // Copy of the seed, where 0 doubles as no seed, so a seed of 0 is never written to the tag.
    @Unique private long jalrilor$savedSeed;

    protected BlockEntitiesMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            // The live field and the copy are set together, so a later save can still find the
            // table after the live field is cleared.
            jalrilor$savedLootTable = f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));

            // Without LootTableSeed, both seeds keep whatever value they held before.
            if (tag.m_128441_("LootTableSeed")) {
                jalrilor$savedSeed = f_59606_ = tag.m_128454_("LootTableSeed");
            }
            return true;
        }
        // A looted container's kept table is read back into the saved copy only.
        if (tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            jalrilor$savedLootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            jalrilor$savedSeed = deadTag.m_128454_("LootTableSeed");
        }
        // False tells the caller that no live table was loaded, the same result as a tag with
        // neither key.
        return false;
    }

    protected boolean m_59634_(CompoundTag tag) {
        // This is the case of no live table with a copy present: table t with seed 7 is saved as
        // deceased_lootr {LootTable: t, LootTableSeed: 7}, and a null copy writes nothing.
        if (f_59605_ == null) {
            if (jalrilor$savedLootTable != null) {
                CompoundTag deadTag = new CompoundTag();
                deadTag.m_128359_("LootTable", jalrilor$savedLootTable.toString());
                if (jalrilor$savedSeed != 0L) {
                    deadTag.m_128356_("LootTableSeed", jalrilor$savedSeed);
                }
                tag.m_128365_("deceased_lootr", deadTag);
            }
            return false;
        }
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", f_59606_);
        }
        return true;
    }

}
