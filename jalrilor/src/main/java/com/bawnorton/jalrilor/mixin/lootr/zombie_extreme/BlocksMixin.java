/*
 * Redirects right-clicks on twelve zombie_extreme container blocks to the shared lootr handler, so
 * each block opens through lootr instead of running its own code. The original use method is
 * wrapped but never called.
 */
package com.bawnorton.jalrilor.mixin.lootr.zombie_extreme;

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

import zombie_extreme.block.BirdsnestBlock;
import zombie_extreme.block.BlackOpsCargoBlock;
import zombie_extreme.block.CupboardBlock;
import zombie_extreme.block.DeadBodyBlock;
import zombie_extreme.block.DecomposingBackpackBlock;
import zombie_extreme.block.FridgeBlock;
import zombie_extreme.block.MedicineBoxBlock;
import zombie_extreme.block.MilitaryCargoBlock;
import zombie_extreme.block.NightStandBlock;
import zombie_extreme.block.ToolBoxBlock;
import zombie_extreme.block.TrashBucketBlock;
import zombie_extreme.block.VendingMachineBlock;

/**
 * The block classes listed here pair by name with the block entities converted in
 * BlockEntitiesMixin.
 */
@LootrConvert
@IfModLoaded({"zombie_extreme", "lootr"})
@Mixin({
        FridgeBlock.class,
        ToolBoxBlock.class,
        DeadBodyBlock.class,
        MedicineBoxBlock.class,
        VendingMachineBlock.class,
        MilitaryCargoBlock.class,
        BlackOpsCargoBlock.class,
        CupboardBlock.class,
        TrashBucketBlock.class,
        BirdsnestBlock.class,
        DecomposingBackpackBlock.class,
        NightStandBlock.class
})
abstract class BlocksMixin implements IModifiedBlock {
    // Wraps the whole use method and ignores original, so none of the block's own right-click code
    // runs. The double cast lets this mixin pass itself to handleConverted as a Block.
    @WrapMethod(method = "use")
    protected InteractionResult jalrilor$use(BlockState blockstate, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, Operation<InteractionResult> original) {
        return ILootrBE.handleConverted((Block) (Object) this, blockstate, world, pos, player, hand, hit);
    }
}
