/*
 * Keeps a drawer's loot table reference after the inherited table field has been cleared. Loading
 * copies a top-level table and seed into both the inherited fields and two private copies. Saving
 * writes the live pair when a table is set; otherwise it writes the copies nested under a separate
 * key, which a later load feeds back into the copies only. The copies therefore survive repeated
 * save and load cycles.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.another_furniture;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@LootrConvert(false)
@IfModLoaded("another_furniture")
@Mixin(DrawerBlockEntity.class)
abstract class DrawerBlockEntityMixin extends RandomizableContainerBlockEntity {
    /**
     * Last table seen on load; this code never sets it back to null.
     */
    @Unique
    private ResourceLocation jalrilor$savedLootTable;
    /**
     * Seed paired with the copy above; 0 means no seed, since save omits a zero and reading a
     * missing long gives 0.
     */
    @Unique
    private long jalrilor$savedSeed;

    protected DrawerBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$savedLootTable = f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));
            // Without a seed key, both seed fields keep whatever they held before, so an earlier
            // seed can carry over.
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
        return false;
    }

    @Override
    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) {
            // Loot table is gone; write the last loaded one under "deceased_lootr"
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
        // Only this path returns true, when a live table exists; the branch above returns false
        // even when it writes data.
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", f_59606_);
        }
        return true;
    }
}
