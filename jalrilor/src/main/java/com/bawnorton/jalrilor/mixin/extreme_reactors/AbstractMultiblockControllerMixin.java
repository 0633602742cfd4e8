/*
 * When a multiblock controller finishes assembling, each connected part that is an
 * AbstractModBlockEntity is asked to refresh its rendering on the client. The injection runs at
 * the return of onMachineAssembled, so it sees the parts that assembly left connected. It only
 * applies when the bigreactors mod is present.
 */
package com.bawnorton.jalrilor.mixin.extreme_reactors;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import it.zerono.mods.zerocore.lib.block.AbstractModBlockEntity;
import it.zerono.mods.zerocore.lib.data.nbt.INestedSyncableEntity;
import it.zerono.mods.zerocore.lib.multiblock.AbstractMultiblockController;
import it.zerono.mods.zerocore.lib.multiblock.IMultiblockController;
import it.zerono.mods.zerocore.lib.multiblock.IMultiblockPart;
import it.zerono.mods.zerocore.lib.multiblock.validation.IMultiblockValidator;
import it.zerono.mods.zerocore.lib.network.INetworkTileEntitySyncProvider;

import java.util.Collection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("bigreactors")
@Mixin(value = AbstractMultiblockController.class, remap = false)
abstract class AbstractMultiblockControllerMixin<Controller extends AbstractMultiblockController<Controller>> implements IMultiblockController<Controller>, IMultiblockValidator, INestedSyncableEntity, INetworkTileEntitySyncProvider {
    /**
     * Shadow of the controller's own method; its result is the collection walked after assembly.
     */
    @Shadow
    protected abstract Collection<IMultiblockPart<Controller>> getConnectedParts();

    @Inject(
            method = "onMachineAssembled",
            at = @At("RETURN")
    )
    private void jalrilor$onMachineAssembled(CallbackInfo ci) {
        this.getConnectedParts().forEach(part -> {
            // Parts of any other type are skipped without error, because only
            // AbstractModBlockEntity offers requestClientRenderUpdate here.
            if(part instanceof AbstractModBlockEntity abe) {
                abe.requestClientRenderUpdate();
            }
        });
    }
}
