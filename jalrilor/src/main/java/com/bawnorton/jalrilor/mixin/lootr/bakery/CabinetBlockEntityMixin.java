/*
 * Gives the cabinet block entity its own opener counter, built when the constructor returns by
 * wrapping the block's existing stateManager counter. jalrilor$getCounter() returns it, so the
 * open and close handlers in BlockEntitiesMixin report to it. Its m_142718_ override counts a
 * player only when that player's open menu holds a SpecialChestInventory tied to this block
 * entity.
 */
package com.bawnorton.jalrilor.mixin.lootr.bakery;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import de.cristelknight.doapi.common.block.entity.CabinetBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;

import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@LootrConvert
@IfModLoaded(value = {"doapi", "lootr"})
@Mixin(CabinetBlockEntity.class)
abstract class CabinetBlockEntityMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
	// Null until jalrilor$initCounter runs at the end of the four-argument constructor.
	@Unique ContainerOpenersCounter jalrilor$openersCounter;

	@Shadow(remap = false)
	@Final
	private ContainerOpenersCounter stateManager;

	@Override
	public ContainerOpenersCounter jalrilor$getCounter() {
		return jalrilor$openersCounter;
	}

	@Inject(
			method = "<init>(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundEvent;)V",
			at = @At("RETURN"),
			remap = false
	)
	void jalrilor$initCounter(CallbackInfo ci) {
		// The anonymous subclass reaches this block entity through CabinetBlockEntityMixin.this
		// for the level and tile id checks.
		jalrilor$openersCounter = new MixinOpenersCounter(stateManager) {
			protected boolean m_142718_(Player player) {
				AbstractContainerMenu menu = player.f_36096_;
				Container inventory = null;
				// An IMCreatorMenu is checked second, so if a menu is both kinds, its container
				// wins. Any other menu leaves the inventory null, and the check returns false.
				if (menu instanceof ChestMenu chest) {
					inventory = chest.m_39261_();
				}
				if (menu instanceof IMCreatorMenu creator) {
					inventory = creator.jalrilor$getContainer();
				}
				if (inventory instanceof SpecialChestInventory specialChest) {
					// Without a tile id, the match is by reference: the block entity the inventory
					// resolves in this level must be this very object.
					if (specialChest.getTileId() == null) {
						return specialChest.getBlockEntity(CabinetBlockEntityMixin.this.f_58857_) == (Object) CabinetBlockEntityMixin.this;
					}
					return specialChest.getTileId().equals(CabinetBlockEntityMixin.this.getTileId());
				}
				return false;
			}
		};
	}
}
