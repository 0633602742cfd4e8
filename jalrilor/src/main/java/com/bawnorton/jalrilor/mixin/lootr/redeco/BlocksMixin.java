/*
 * Replaces the use method of the redeco side table, drawers, cabinet and trash bin blocks
 * outright. The wrapper never calls original, so every interaction is decided by
 * ILootrBE.handleConverted from this block and the same six arguments. The mixin also makes those
 * blocks implement IModifiedBlock.
 */
package com.bawnorton.jalrilor.mixin.lootr.redeco;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.delta.redeco.block.custom.CabinetBlock;
import com.delta.redeco.block.custom.DrawersBlock;
import com.delta.redeco.block.custom.SideTableBlock;
import com.delta.redeco.block.custom.TrashBinBlock;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;

@LootrConvert
@IfModLoaded({"redeco", "lootr"})
@Mixin({SideTableBlock.class, DrawersBlock.class, CabinetBlock.class, TrashBinBlock.class})
abstract class BlocksMixin implements IModifiedBlock {
    @WrapMethod(
        method = "use"
    )
    protected InteractionResult jalrilor$use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, Operation<InteractionResult> original) {
        // The cast through Object is needed because the mixin class is not a Block subtype at
        // compile time, while at runtime this is the target block.
        return ILootrBE.handleConverted((Block) (Object) this, state, level, pos, player, hand, hitResult);
    }
}
