/*
 * Adds the IInteractable interface to Lootr's chest, trapped chest, barrel and shulker blocks, so
 * other code can check for it on them or cast them to it.
 */
package com.bawnorton.jalrilor.mixin.lootr;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import noobanidus.mods.lootr.block.LootrBarrelBlock;
import noobanidus.mods.lootr.block.LootrChestBlock;
import noobanidus.mods.lootr.block.LootrShulkerBlock;
import noobanidus.mods.lootr.block.LootrTrappedChestBlock;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("lootr")
@Mixin(
        value = {
                LootrChestBlock.class,
                LootrTrappedChestBlock.class,
                LootrBarrelBlock.class,
                LootrShulkerBlock.class
        }
)
abstract class BlocksMixin implements IInteractable {
}
