/*
 * Applies one loot table persistence scheme to four redeco block entities: the trash bin, cabinet,
 * drawers and side table. Mixin copies the saved fields and both overrides into each class, so
 * every instance keeps its own pair. Loading takes a top-level LootTable into both the live field
 * f_59605_ and the saved copy, or takes a nested deceased_lootr compound into the copy only.
 * Saving writes the top-level keys while f_59605_ is set and otherwise nests the copy under
 * deceased_lootr, so the table survives repeated load and save.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.redeco;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.delta.redeco.block.entity.custom.CabinetBlockEntity;
import com.delta.redeco.block.entity.custom.DrawersBlockEntity;
import com.delta.redeco.block.entity.custom.SideTableBlockEntity;
import com.delta.redeco.block.entity.custom.TrashBinBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("redeco")
@Mixin({
        TrashBinBlockEntity.class,
        CabinetBlockEntity.class,
        DrawersBlockEntity.class,
        SideTableBlockEntity.class
})
@LootrConvert(false)
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntity {
    // Shared by both overrides: the read fills it, and the write falls back to it when f_59605_ is
    // null. It stays null if neither key was ever read.
    @Unique
    private ResourceLocation jalrilor$savedLootTable;
    @Unique
    private long jalrilor$savedSeed;

    protected BlockEntitiesMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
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
        // Example: a drawers entity read from deceased_lootr with seed 7, and with f_59605_ null,
        // writes deceased_lootr with LootTable and LootTableSeed 7 and returns false.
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
