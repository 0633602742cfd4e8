/*
 * Applies an empty mixin interface, adding no members, to Aquifer.FluidPicker under an
 * @IfModLoaded("c2me") condition.
 */
package com.bawnorton.jalrilor.mixin.c2me;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.world.level.levelgen.Aquifer;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("c2me")
@Mixin(Aquifer.FluidPicker.class)
public interface Aquifer$FluidPickerMixin {}
