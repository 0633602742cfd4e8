// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.network;

public interface INetworkTileEntitySyncProvider {
}
