/*
 * Stops HedgeBlock.canConnectToFace from reading block states in chunks that are not loaded on a
 * server. The wrapped getBlockState runs normally when the chunk is loaded or when the level is
 * not a ServerLevel. Otherwise a chunk-load task is queued and the method is cancelled with true.
 */
package com.bawnorton.jalrilor.mixin.refurbished_furniture;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.chunk.UpdateShapeChunkLoadTask;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Cancellable;
import com.llamalad7.mixinextras.sugar.Local;
import com.mrcrayfish.furniture.refurbished.block.HedgeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("refurbished_furniture")
@Mixin(HedgeBlock.class)
abstract class HedgeBlockMixin {
    @WrapOperation(
            method = "canConnectToFace",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/LevelAccessor;getBlockState(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/BlockState;"
            )
    )
    private BlockState dontCheckInUnloadedChunks(LevelAccessor instance, BlockPos blockPos, Operation<BlockState> original, @Local(argsOnly = true) Direction direction, @Cancellable CallbackInfoReturnable<Boolean> cir) {
        if(instance instanceof ServerLevel serverLevel) {
            if(ChunkLoadHelper.isChunkContainingBlockLoaded(serverLevel, blockPos.m_123341_(), blockPos.m_123343_())) {
                return original.call(instance, blockPos);
            }

            // Shifts blockPos with m_121945_ by direction.m_122424_() before registering, so the
            // task is keyed to the shifted position rather than the one that was not read.
            blockPos = blockPos.m_121945_(direction.m_122424_());
            JalriLor.getChunkLoadTaskManager(serverLevel.m_46472_()).registerTask(blockPos, new UpdateShapeChunkLoadTask(blockPos));
            // Cancels with true, so the face counts as connectable. The null returned below is not
            // used, because the method ends as soon as this handler returns.
            cir.setReturnValue(true);
            return null;
        }

        // Levels other than ServerLevel always take the plain lookup.
        return original.call(instance, blockPos);
    }
}
