/*
 * Gives the farmersdelight CabinetBlock the IInteractable interface, under the same mod condition
 * and LootrConvert setting as the cabinet's block entity mixin, and adds no members.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.farmersdelight;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import org.spongepowered.asm.mixin.Mixin;

import vectorwing.farmersdelight.common.block.CabinetBlock;

@IfModLoaded("farmersdelight")
@Mixin(CabinetBlock.class)
@LootrConvert(false)
abstract class CabinetBlockMixin implements IInteractable { }
