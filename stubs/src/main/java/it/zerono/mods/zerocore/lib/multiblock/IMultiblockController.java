// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.multiblock;

import it.zerono.mods.zerocore.lib.data.nbt.ISyncableEntity;

public interface IMultiblockController<Controller extends IMultiblockController<Controller>> extends ISyncableEntity {
}
