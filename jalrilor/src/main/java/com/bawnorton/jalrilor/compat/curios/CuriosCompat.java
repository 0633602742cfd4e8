/*
 * Wraps CuriosApi so a curio capability provider can be built whose supplier returns the one given
 * item stack.
 */
package com.bawnorton.jalrilor.compat.curios;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosCompat {
    public ICapabilityProvider createCurioProvider(final ItemStack itemStack) {
        return CuriosApi.createCurioProvider(() -> itemStack);
    }
}
