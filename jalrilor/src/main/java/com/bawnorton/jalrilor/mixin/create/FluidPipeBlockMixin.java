package com.bawnorton.jalrilor.mixin.create;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FluidPipeBlock.class)
@IfModLoaded("create")
abstract class FluidPipeBlockMixin {
    /**
     * During world generation the given state is returned unchanged, and the original update never
     * runs.
     */
    @Inject(method = "updateBlockState", at = @At("HEAD"), cancellable = true, remap = false)
    private void jalrilor$preventWarning(BlockState state, Direction preferredDirection, Direction ignore, BlockAndTintGetter world, BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        // Only WorldGenRegion is cut short; every other world runs the original method.
        if (world instanceof WorldGenRegion) {
            cir.setReturnValue(state);
        }
    }
}
