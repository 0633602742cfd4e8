/*
 * Wraps ChestBlock's whole use method, and as the body stands it forwards the state, level,
 * position, player, hand and hit result unchanged to the original and returns its
 * InteractionResult. Chest behaviour therefore stays as it was, and the protected wrapper is a
 * point a subclass mixin could override.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;

@LootrConvert
@Mixin(ChestBlock.class)
public abstract class ChestBlockMixin {
    @WrapMethod(
        method = "use"
    )
    protected InteractionResult jalrilor$use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, Operation<InteractionResult> original) {
        return original.call(state, level, pos, player, hand, hitResult);
    }
}
