/*
 * Keeps a farmersdelight CabinetBlockEntity's loot table and seed available after the live table
 * field f_59605_ becomes null, by holding a private copy beside it. Reading a tag fills both the
 * live fields and the copy from a top-level LootTable, or fills only the copy from a nested
 * deceased_lootr compound. Writing emits the top-level keys while f_59605_ is set, and otherwise
 * writes the copy under deceased_lootr. A table that was read once therefore survives later save
 * and load cycles.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.farmersdelight;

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

import vectorwing.farmersdelight.common.block.entity.CabinetBlockEntity;

@IfModLoaded("farmersdelight")
@Mixin(CabinetBlockEntity.class)
@LootrConvert(false)
abstract class CabinetBlockEntityMixin extends RandomizableContainerBlockEntity {
    /**
     * Set together with f_59605_ on read and never cleared in this class, so it outlives the live
     * field.
     */
    @Unique
    private ResourceLocation jalrilor$savedLootTable;
    @Unique
    private long jalrilor$savedSeed;

    protected CabinetBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    protected boolean m_59631_(CompoundTag tag) {
        if(tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            // ResourceLocation.parse throws on a malformed id, so a bad LootTable string fails the
            // whole read.
            jalrilor$savedLootTable = f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));
            // Without a seed key, both seed fields keep whatever value they held before.
            if(tag.m_128441_("LootTableSeed")) {
                jalrilor$savedSeed = f_59606_ = tag.m_128454_("LootTableSeed");
            }
            return true;
        }
        // A looted container's kept table is read back into the saved copy only.
        if(tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            jalrilor$savedLootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            jalrilor$savedSeed = deadTag.m_128454_("LootTableSeed");
        }
        return false;
    }

    @Override
    protected boolean m_59634_(CompoundTag tag) {
        if(f_59605_ == null) {
            if(jalrilor$savedLootTable != null) {
                CompoundTag deadTag = new CompoundTag();
                deadTag.m_128359_("LootTable", jalrilor$savedLootTable.toString());
                // A zero seed is left out, so deceased_lootr then holds only LootTable.
                if(jalrilor$savedSeed != 0L) {
                    deadTag.m_128356_("LootTableSeed", jalrilor$savedSeed);
                }
                tag.m_128365_("deceased_lootr", deadTag);
            }
            return false;
        }
        tag.m_128359_("LootTable", f_59605_.toString());
        if(f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", f_59606_);
        }
        return true;
    }
}
