/*
 * Replaces the use handler of the listed furniture blocks (fridge, cooler, drawers and cabinets)
 * with the shared Lootr conversion handler, so opening any of them goes through
 * ILootrBE.handleConverted rather than the block's own code.
 */
package com.bawnorton.jalrilor.mixin.lootr.furniture;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mrcrayfish.furniture.block.BedsideCabinetBlock;
import com.mrcrayfish.furniture.block.CabinetBlock;
import com.mrcrayfish.furniture.block.CoolerBlock;
import com.mrcrayfish.furniture.block.DeskCabinetBlock;
import com.mrcrayfish.furniture.block.FridgeBlock;
import com.mrcrayfish.furniture.block.KitchenDrawerBlock;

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
@IfModLoaded({"cfm", "lootr"})
@Mixin(value = {
        FridgeBlock.class,
        CoolerBlock.class,
        KitchenDrawerBlock.class,
        BedsideCabinetBlock.class,
        KitchenDrawerBlock.class,
        DeskCabinetBlock.class,
        CabinetBlock.class
})
abstract class BlocksMixin implements IModifiedBlock {
    // The same wrapper applies to each target class and ignores original entirely, so the block's
    // own use logic never runs.
    @WrapMethod(method = "use")
    protected InteractionResult jalrilor$use(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult,
            Operation<InteractionResult> original
    ) {
        // The block, cast through Object since the mixin type is not a Block, is passed along with
        // the state, level, position, player, hand and hit result. The handler's InteractionResult
        // is returned unchanged.
        return ILootrBE.handleConverted(
                (Block) (Object) this,
                state,
                level,
                pos,
                player,
                hand,
                hitResult
        );
    }
}
