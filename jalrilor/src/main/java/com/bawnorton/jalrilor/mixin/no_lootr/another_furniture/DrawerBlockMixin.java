/*
 * Adds IInteractable to the drawer block's interfaces without adding any members of its own; the
 * constructor exists only so the abstract class compiles against Block.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.another_furniture;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.starfish_studios.another_furniture.block.DrawerBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;

@LootrConvert(false)
@IfModLoaded("another_furniture")
@Mixin(DrawerBlock.class)
abstract class DrawerBlockMixin extends Block implements IInteractable {
    protected DrawerBlockMixin(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
