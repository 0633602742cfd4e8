/*
 * Mixin into the multiblock part class, applied only when the "bigreactors" mod id is loaded, that
 * keeps the controller's data in full saves. When a chunk unloads, a part that is the save
 * delegate first snapshots its controller's full sync data into the cached field. Later full syncs
 * write the live controller's data, or that snapshot when no controller is attached, under
 * "multiblockData" and return early. Syncs that are not full run the original method.
 */
package com.bawnorton.jalrilor.mixin.zerocore;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import it.zerono.mods.zerocore.lib.data.nbt.ISyncableEntity;
import it.zerono.mods.zerocore.lib.multiblock.AbstractMultiblockPart;
import it.zerono.mods.zerocore.lib.multiblock.IMultiblockController;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded(value = "bigreactors")
@Mixin(value = AbstractMultiblockPart.class, remap = false)
abstract class AbstractMultiblockPartMixin<C extends IMultiblockController<C>> {
    @Shadow
    private CompoundTag _cachedMultiblockData;

    @Shadow
    public abstract boolean isMultiblockSaveDelegate();

    @Shadow
    public abstract Optional<C> getMultiblockController();

    @Inject(
            method = "onChunkUnloaded",
            at = @At("HEAD")
    )
    private void jalrilor$cacheMultiblockDataBeforeDetach(CallbackInfo ci) {
        // Only the save-delegate part takes a snapshot; other parts leave the cached field as it
        // was.
        if(this.isMultiblockSaveDelegate()) {
            // If no controller is attached, nothing is cached and any earlier snapshot is kept.
            this.getMultiblockController().ifPresent(controller -> this._cachedMultiblockData = controller.syncDataTo(new CompoundTag(), ISyncableEntity.SyncReason.FullSync));
        }
    }

    @Inject(
            method = "syncDataTo",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrilor$ensureMultiblockDataSaved(CompoundTag data, ISyncableEntity.SyncReason syncReason, CallbackInfoReturnable<CompoundTag> cir) {
        // Partial syncs return without touching the callback, so the original method runs
        // unchanged.
        if(!syncReason.isFullSync()) return;

        CompoundTag controllerData = null;
        Optional<C> controllerOpt = this.getMultiblockController();
        // A live controller wins over the cached snapshot; with neither, the tag is returned
        // without multiblock data.
        if(controllerOpt.isPresent()) {
            controllerData = controllerOpt.get().syncDataTo(new CompoundTag(), syncReason);
        } else if(this._cachedMultiblockData != null) {
            controllerData = this._cachedMultiblockData;
        }

        if(controllerData != null) {
            data.m_128365_("multiblockData", controllerData);
        }
        // Setting the return value cancels the original syncDataTo on every full sync, even when
        // nothing was added.
        cir.setReturnValue(data);
    }
}
