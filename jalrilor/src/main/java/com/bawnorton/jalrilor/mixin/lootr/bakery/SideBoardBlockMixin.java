/*
 * Makes the sideboard block use the converted Lootr interaction path. Instead of wrapping use
 * itself, it overrides the jalrilor$use hook inherited from ChestBlockMixin and returns
 * ILootrBE.handleConverted's result for this block.
 */
package com.bawnorton.jalrilor.mixin.lootr.bakery;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.ChestBlockMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import de.cristelknight.doapi.common.block.SideBoardBlock;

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
@IfModLoaded(value = {"doapi", "lootr"})
@Mixin(SideBoardBlock.class)
abstract class SideBoardBlockMixin extends ChestBlockMixin implements IModifiedBlock {

	// The original operation passed in is never called, so the sideboard's own use logic is
	// skipped whenever this override handles the call.
	@Override
	protected InteractionResult jalrilor$use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, Operation<InteractionResult> original) {
		return ILootrBE.handleConverted((Block)(Object) this, state, level, pos, player, hand, hitResult);
	}
}
