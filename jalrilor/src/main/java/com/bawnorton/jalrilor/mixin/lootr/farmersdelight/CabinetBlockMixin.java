/*
 * Sends every use of the Farmer's Delight cabinet block to the shared Lootr conversion handler
 * instead of the block's own logic.
 */
package com.bawnorton.jalrilor.mixin.lootr.farmersdelight;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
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

import vectorwing.farmersdelight.common.block.CabinetBlock;

@LootrConvert
@IfModLoaded({"farmersdelight", "lootr"})
@Mixin(value = CabinetBlock.class)
abstract class CabinetBlockMixin implements IModifiedBlock {
    @SuppressWarnings("UnresolvedMixinReference")
    @WrapMethod(method = "use")
    protected InteractionResult jalrilor$use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, Operation<InteractionResult> original) {
        // original is never called, so the cabinet's own use code does not run. The block, cast
        // through Object because the mixin type is not a Block, goes with every argument to
        // ILootrBE.handleConverted, and that handler's result is returned unchanged.
        return ILootrBE.handleConverted(
                (Block) (Object) this,
                state,
                level,
                pos,
                player,
                hand,
                hit
        );
    }
}
