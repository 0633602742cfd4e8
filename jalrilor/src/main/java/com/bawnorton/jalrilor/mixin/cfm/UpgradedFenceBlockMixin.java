package com.bawnorton.jalrilor.mixin.cfm;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.chunk.UpdateShapeChunkLoadTask;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Cancellable;
import com.llamalad7.mixinextras.sugar.Local;
import com.mrcrayfish.furniture.block.UpgradedFenceBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Only active with cfm loaded. Stops the fence's connection check from reading block states in
 * chunks the server has not loaded.
 */
@Mixin(UpgradedFenceBlock.class)
@IfModLoaded("cfm")
abstract class UpgradedFenceBlockMixin {
    @WrapOperation(
            method = "canConnectToBlock",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/LevelAccessor;getBlockState(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/BlockState;"
            )
    )
    private BlockState dontCheckInUnloadedChunks(LevelAccessor instance, BlockPos blockPos, Operation<BlockState> original, @Local(argsOnly = true) Direction direction, @Cancellable CallbackInfoReturnable<Boolean> cir) {
        // Only server levels are checked for chunk load state; any other accessor reads the block
        // as usual.
        if (instance instanceof ServerLevel serverLevel) {
            if (ChunkLoadHelper.isChunkContainingBlockLoaded(serverLevel, blockPos.m_123341_(), blockPos.m_123343_())) {
                return original.call(instance, blockPos);
            }
            // Neighbour is unloaded: assume a connection and refresh the fence's shape once that chunk loads
            blockPos = blockPos.m_121945_(direction.m_122424_());
            // The reassigned position is both the task key and the task's target.
            JalriLor.getChunkLoadTaskManager(serverLevel.m_46472_()).registerTask(blockPos, new UpdateShapeChunkLoadTask(blockPos));
            // Cancels canConnectToBlock with true, so the null returned below is never used by the
            // caller.
            cir.setReturnValue(true);
            return null;
        }
        return original.call(instance, blockPos);
    }
}
