/*
 * Wraps CabinetBlock's use method so that every interaction is sent to ILootrBE.handleConverted,
 * with this block passed in as the Block. The wrapped original is never called.
 */
package com.bawnorton.jalrilor.mixin.lootr.bakery;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import de.cristelknight.doapi.common.block.CabinetBlock;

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
@Mixin(CabinetBlock.class)
abstract class CabinetBlockMixin implements IModifiedBlock {

	// The original parameter is left unused: handleConverted gets the block, state, level,
	// position, player, hand and hit, and its result is returned unchanged as the interaction
	// result.
	@WrapMethod(method = "use")
	protected InteractionResult jalrilor$use(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, Operation<InteractionResult> original) {
		return ILootrBE.handleConverted((Block) (Object) this, state, world, pos, player, hand, hit);
	}
}
