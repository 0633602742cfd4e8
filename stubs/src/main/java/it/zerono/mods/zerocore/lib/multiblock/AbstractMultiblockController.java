// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.multiblock;

import it.zerono.mods.zerocore.lib.data.nbt.INestedSyncableEntity;
import it.zerono.mods.zerocore.lib.multiblock.validation.IMultiblockValidator;
import it.zerono.mods.zerocore.lib.network.INetworkTileEntitySyncProvider;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractMultiblockController<Controller extends AbstractMultiblockController<Controller>> implements IMultiblockController<Controller>, IMultiblockValidator, INestedSyncableEntity, INetworkTileEntitySyncProvider {
    private final Set<IMultiblockPart<Controller>> connectedParts = new LinkedHashSet<>();

    @SuppressWarnings("unchecked")
    public void attachBlock(IMultiblockPart<Controller> part) {
        connectedParts.add(part);
        part.onAttached((Controller) this);
    }

    /**
     * Any attached part counts as whole here, whereas ZeroCore validates the structure before
     * assembling.
     */
    public void checkIfMachineIsWhole() {
        if (!connectedParts.isEmpty()) onMachineAssembled();
    }

    protected void onMachineAssembled() {
    }

    protected Collection<IMultiblockPart<Controller>> getConnectedParts() {
        return connectedParts;
    }
}
