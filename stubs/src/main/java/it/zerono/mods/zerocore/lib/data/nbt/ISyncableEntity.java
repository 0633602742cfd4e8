// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.data.nbt;

import net.minecraft.nbt.CompoundTag;

public interface ISyncableEntity {
    CompoundTag syncDataTo(CompoundTag data, SyncReason syncReason);

    enum SyncReason {
        FullSync,
        NetworkUpdate;

        public boolean isFullSync() {
            return this == FullSync;
        }
    }
}
