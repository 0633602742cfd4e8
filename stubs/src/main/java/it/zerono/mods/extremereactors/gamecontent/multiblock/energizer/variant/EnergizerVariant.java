// Stand-in for Extreme Reactors: only what jalrilor uses.
package it.zerono.mods.extremereactors.gamecontent.multiblock.energizer.variant;

import it.zerono.mods.zerocore.lib.data.WideAmount;

public enum EnergizerVariant {
    Basic(1_000_000L);

    private final long storageCapacityPerBlock;

    EnergizerVariant(long storageCapacityPerBlock) {
        this.storageCapacityPerBlock = storageCapacityPerBlock;
    }

    public WideAmount getStorageCapacityPerBlock() {
        return WideAmount.from(storageCapacityPerBlock);
    }
}
