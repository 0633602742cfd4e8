/*
 * Preserves the loot table of refurbished_furniture's BasicLootBlockEntity across saves once its
 * live table field f_59605_ is null. Loading copies a top-level LootTable and LootTableSeed into
 * both the live fields and a private saved pair. Saving writes those keys while f_59605_ is set,
 * and otherwise nests the saved pair under deceased_lootr, which loading reads back into the saved
 * pair alone. The two overrides share only these fields, so the saved pair is what carries a table
 * from one load to the next save.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.furniture.refurbished;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.mrcrayfish.furniture.refurbished.blockentity.BasicLootBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("refurbished_furniture")
@Mixin(BasicLootBlockEntity.class)
@LootrConvert(false)
abstract class BasicLootBlockEntityMixin extends RandomizableContainerBlockEntity {
    @Unique
    private ResourceLocation jalrilor$savedLootTable;
    @Unique
    private long jalrilor$savedSeed;

    protected BasicLootBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    protected boolean m_59631_(CompoundTag tag) {
        if(tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$savedLootTable = f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));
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
        // With no live table the method returns false even when it writes deceased_lootr; true
        // means only that top-level keys were written.
        if(f_59605_ == null) {
            if(jalrilor$savedLootTable != null) {
                CompoundTag deadTag = new CompoundTag();
                deadTag.m_128359_("LootTable", jalrilor$savedLootTable.toString());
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
