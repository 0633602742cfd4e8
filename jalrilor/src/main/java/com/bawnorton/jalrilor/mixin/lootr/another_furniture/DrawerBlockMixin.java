/*
 * Replaces the whole use method of another_furniture's DrawerBlock with ILootrBE.handleConverted,
 * passing the block itself and every argument but original unchanged. It also marks the class with
 * IModifiedBlock and LootrConvert. The original use is never invoked, so the drawer's own
 * interaction logic is skipped.
 */
package com.bawnorton.jalrilor.mixin.lootr.another_furniture;

import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IModifiedBlock;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.starfish_studios.another_furniture.block.DrawerBlock;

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
@IfModLoaded({"another_furniture", "lootr"})
@Mixin(DrawerBlock.class)
abstract class DrawerBlockMixin implements IModifiedBlock {
    @WrapMethod(method = "use")
    protected InteractionResult jalrilor$use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult, Operation<InteractionResult> original) {
        // The cast through Object lets the mixin class, which is not a Block at compile time, pass
        // the target DrawerBlock instance as this.
        return ILootrBE.handleConverted((Block) (Object) this, state, level, pos, player, hand, hitResult);
    }
}
