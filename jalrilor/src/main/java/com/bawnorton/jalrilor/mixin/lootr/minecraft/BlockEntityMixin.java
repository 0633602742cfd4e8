/*
 * Root of this block entity mixin chain. It shadows BlockEntity's Level field f_58857_, the
 * boolean f_58859_, the final BlockPos f_58858_ and the BlockState-returning m_58900_() so
 * subclass mixins can read them, and it wraps saveToItem with a pass-through that subclasses
 * override. Implementing IForgeBlockEntity lets subclasses call Forge hooks such as
 * requestModelDataUpdate directly on this.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.extensions.IForgeBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@LootrConvert
@Mixin(BlockEntity.class)
public abstract class BlockEntityMixin implements IForgeBlockEntity {
    @Shadow protected Level f_58857_;
    @Shadow protected boolean f_58859_;
    @Shadow @Final protected BlockPos f_58858_;

    @Shadow public abstract BlockState m_58900_();

    @WrapMethod(
        method = "saveToItem"
    )
    protected void jalrilor$saveToItem(ItemStack stack, Operation<Void> original) {
        original.call(stack);
    }
}
