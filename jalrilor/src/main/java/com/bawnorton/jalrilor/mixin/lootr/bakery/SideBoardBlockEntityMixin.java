/*
 * Gives the sideboard block entity its own opener counter, built at constructor return around the
 * chest counter that ChestBlockEntityMixin exposes through jalrilor$getChestCounter().
 * jalrilor$getCounter() returns it, so BlockEntitiesMixin's open and close handlers report to it.
 * The m_142718_ override counts a player only when their menu's container is a
 * SpecialChestInventory that matches this block entity, by tile id or else by identity.
 */
package com.bawnorton.jalrilor.mixin.lootr.bakery;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.ChestBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import de.cristelknight.doapi.common.block.entity.SideBoardBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;

import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@LootrConvert
@IfModLoaded(value = {"doapi", "lootr"})
@Mixin(SideBoardBlockEntity.class)
abstract class SideBoardBlockEntityMixin extends ChestBlockEntityMixin implements ILootrBE {
	// Null until jalrilor$initCounter runs when the constructor returns.
	@Unique ContainerOpenersCounter jalrilor$openersCounter;

	@Override
	public ContainerOpenersCounter jalrilor$getCounter() {
		return jalrilor$openersCounter;
	}

	@Inject(method = "<init>", at = @At("RETURN"))
	void jalrilor$initCounter(CallbackInfo ci) {
		jalrilor$openersCounter = new MixinOpenersCounter(jalrilor$getChestCounter()) {
			protected boolean m_142718_(Player player) {
				AbstractContainerMenu menu = player.f_36096_;
				Container inventory = null;
				// A ChestMenu supplies its container first; an IMCreatorMenu, checked next,
				// overrides it. Any other menu leaves the inventory null, and the result is false.
				if (menu instanceof ChestMenu chest) {
					inventory = chest.m_39261_();
				}
				if (menu instanceof IMCreatorMenu creator) {
					inventory = creator.jalrilor$getContainer();
				}
				if (inventory instanceof SpecialChestInventory specialChest) {
					// Inventories without a tile id are matched by resolving their block entity in
					// this level and comparing references with this object.
					if (specialChest.getTileId() == null) {
						return specialChest.getBlockEntity(SideBoardBlockEntityMixin.this.f_58857_) == (Object) SideBoardBlockEntityMixin.this;
					}
					return specialChest.getTileId().equals(SideBoardBlockEntityMixin.this.getTileId());
				}
				return false;
			}
		};
	}
}
