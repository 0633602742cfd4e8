/*
 * Overrides m_7013_ of BasicLootBlockEntity so it returns true for any slot index and any item
 * stack.
 */
package com.bawnorton.jalrilor.mixin.refurbished_furniture;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.mrcrayfish.furniture.refurbished.blockentity.BasicLootBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("refurbished_furniture")
@Mixin(BasicLootBlockEntity.class)
abstract class BasicLootBlockEntityMixin extends RandomizableContainerBlockEntity implements WorldlyContainer {
    /**
     * Needed only so this class compiles against the superclass constructor.
     */
    protected BasicLootBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    @Override
    public boolean m_7013_(int pIndex, ItemStack pStack) {
        // No bounds or item check is made, so even an out-of-range index yields true.
        return true;
    }
}
