/*
 * Gives the cfm BasicLootBlockEntity two NBT layouts for its loot table. While the live table
 * f_59605_ is set, it uses a top-level LootTable with an optional LootTableSeed. Once f_59605_ is
 * null, it uses a nested deceased_lootr compound holding the same two keys. The read override
 * accepts either layout and prefers the top-level one, and the write override picks the layout
 * from f_59605_ alone, so the two methods round-trip each other.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.furniture;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.mrcrayfish.furniture.tileentity.BasicLootBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Applies only when "cfm" is loaded. It keeps the last loot table read from NBT so that the table
 * can still be written once the live field is cleared.
 */
@IfModLoaded("cfm")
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
        // The top-level key wins: when both it and deceased_lootr are present, the nested compound
        // is never read.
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
            // f_59605_ is not touched here, so if it is null a later write emits deceased_lootr
            // again.
            jalrilor$savedLootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            jalrilor$savedSeed = deadTag.m_128454_("LootTableSeed");
        }
        return false;
    }

    @Override
    protected boolean m_59634_(CompoundTag tag) {
        // Example: an entity loaded with LootTable minecraft:chests/simple_dungeon and seed 0,
        // then saved after f_59605_ became null, writes deceased_lootr with only LootTable,
        // because the zero seed is skipped.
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
