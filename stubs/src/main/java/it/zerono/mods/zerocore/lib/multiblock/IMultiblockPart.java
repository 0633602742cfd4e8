// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.multiblock;

public interface IMultiblockPart<Controller extends IMultiblockController<Controller>> {
    void onAttached(Controller newController);
}
