// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.data.nbt;

public interface INestedSyncableEntity {
}
