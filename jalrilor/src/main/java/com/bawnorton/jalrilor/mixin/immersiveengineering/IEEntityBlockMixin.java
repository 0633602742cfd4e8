/*
 * Short-circuits collision-shape lookups for Immersive Engineering entity blocks while the world
 * being queried is a generation region, and leaves every other lookup to run as normal.
 */
package com.bawnorton.jalrilor.mixin.immersiveengineering;

import blusunrize.immersiveengineering.common.blocks.IEEntityBlock;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("immersiveengineering")
@Mixin(IEEntityBlock.class)
abstract class IEEntityBlockMixin {
    @Inject(
            method = "getCollisionShape",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrilor$preventEarlyAccess(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
        // For a WorldGenRegion, setting the return value cancels the original method and the shape
        // from Shapes.m_83040_ is returned; any other getter falls through to the normal lookup.
        if(world instanceof WorldGenRegion) {
            cir.setReturnValue(Shapes.m_83040_());
        }
    }
}
