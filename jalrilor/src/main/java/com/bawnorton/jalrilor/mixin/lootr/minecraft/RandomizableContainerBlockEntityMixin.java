/*
 * Mixin layer for RandomizableContainerBlockEntity that shadows its ResourceLocation field
 * f_59605_, the menu-building m_7208_, m_7086_() which returns the stack list and m_6520_ which
 * takes one, and wraps unpackLootTable and setLootTable with pass-throughs. It extends
 * BaseContainerBlockEntityMixin, so BlockEntitiesMixin inherits every shadow and hook through a
 * single superclass.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@LootrConvert
@Mixin(RandomizableContainerBlockEntity.class)
public abstract class RandomizableContainerBlockEntityMixin extends BaseContainerBlockEntityMixin {
    @Shadow protected ResourceLocation f_59605_;

    @Shadow public abstract AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);

    @Shadow protected abstract NonNullList<ItemStack> m_7086_();

    @Shadow protected abstract void m_6520_(NonNullList<ItemStack> nonNullList);

    @WrapMethod(
        method = "unpackLootTable"
    )
    protected void jalrilor$unpackLootTable(Player player, Operation<Void> original) {
        original.call(player);
    }

    /**
     * The full descriptor picks the setLootTable overload taking a ResourceLocation and a long and
     * returning void, since the name alone could match more than one overload.
     */
    @WrapMethod(
        method = "setLootTable(Lnet/minecraft/resources/ResourceLocation;J)V"
    )
    protected void jalrilor$setLootTable(ResourceLocation resourceLocation, long seed, Operation<Void> original) {
        original.call(resourceLocation, seed);
    }
}
