/*
 * Makes the refurbished_furniture drawer, crate, fridge, storage cabinet, storage jar, cooler,
 * kitchen drawer and mailbox block classes implement IInteractable. They share the
 * refurbished_furniture condition and LootrConvert(false) with this package's
 * BasicLootBlockEntityMixin.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.furniture.refurbished;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.mrcrayfish.furniture.refurbished.block.CoolerBlock;
import com.mrcrayfish.furniture.refurbished.block.CrateBlock;
import com.mrcrayfish.furniture.refurbished.block.DrawerBlock;
import com.mrcrayfish.furniture.refurbished.block.FridgeBlock;
import com.mrcrayfish.furniture.refurbished.block.KitchenDrawerBlock;
import com.mrcrayfish.furniture.refurbished.block.MailboxBlock;
import com.mrcrayfish.furniture.refurbished.block.StorageCabinetBlock;
import com.mrcrayfish.furniture.refurbished.block.StorageJarBlock;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("refurbished_furniture")
@Mixin({
        // Each listed class gets the interface on its own, and the mixin's empty body adds nothing
        // else to any of them.
        DrawerBlock.class,
        CrateBlock.class,
        FridgeBlock.class,
        StorageCabinetBlock.class,
        StorageJarBlock.class,
        CoolerBlock.class,
        KitchenDrawerBlock.class,
        MailboxBlock.class
})
@LootrConvert(false)
abstract class BlocksMixin implements IInteractable { }
