/*
 * Adds IInteractable to the cfm fridge, cooler, kitchen drawer, bedside cabinet, desk cabinet and
 * cabinet block classes, under the same cfm condition and LootrConvert(false) as this package's
 * BasicLootBlockEntityMixin. The body is empty, so the interface is the only change.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.furniture;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.mrcrayfish.furniture.block.BedsideCabinetBlock;
import com.mrcrayfish.furniture.block.CabinetBlock;
import com.mrcrayfish.furniture.block.CoolerBlock;
import com.mrcrayfish.furniture.block.DeskCabinetBlock;
import com.mrcrayfish.furniture.block.FridgeBlock;
import com.mrcrayfish.furniture.block.KitchenDrawerBlock;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("cfm")
@Mixin({
        FridgeBlock.class,
        CoolerBlock.class,
        KitchenDrawerBlock.class,
        BedsideCabinetBlock.class,
        KitchenDrawerBlock.class,
        DeskCabinetBlock.class,
        CabinetBlock.class,
})
@LootrConvert(false)
public abstract class BlocksMixin implements IInteractable { }
