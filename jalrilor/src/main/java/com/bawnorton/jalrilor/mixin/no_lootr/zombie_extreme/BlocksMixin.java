/*
 * Replaces the whole use method of the listed zombie_extreme blocks with a plain menu open. The
 * wrapper never calls original, so none of the blocks' own use logic runs. When world.m_5776_() is
 * true it returns SUCCESS at once. Otherwise it opens the block entity at pos as a menu when that
 * entity is a MenuProvider, and returns CONSUME either way.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.zombie_extreme;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

@LootrConvert(false)
@IfModLoaded("zombie_extreme")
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
abstract class BlocksMixin implements IInteractable {
    // WrapMethod wraps the entire method body, so leaving out original.call skips everything the
    // target method did.
    @WrapMethod(method = "use")
    private InteractionResult jalrilor$mcreatorIsWeird(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit, Operation<InteractionResult> original) {
        // This branch touches neither the block entity nor the player.
        if(world.m_5776_()) return InteractionResult.SUCCESS;

        // A block entity that is missing or is not a MenuProvider opens nothing, but the method
        // still returns CONSUME.
        if(world.m_7702_(pos) instanceof MenuProvider menuProvider) {
            entity.m_5893_(menuProvider);
        }
        return InteractionResult.CONSUME;
    }
}
