/*
 * Accessor interface applied to AbstractContainerMenu: casting a menu to it gives read access to
 * its remoteSlots and lastSlots item lists.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@LootrConvert
@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Accessor("remoteSlots")
    NonNullList<ItemStack> jalrilor$getRemoteSlots();

    @SuppressWarnings("unused")
    @Accessor("lastSlots")
    NonNullList<ItemStack> jalrilor$getLastSlots();
}
