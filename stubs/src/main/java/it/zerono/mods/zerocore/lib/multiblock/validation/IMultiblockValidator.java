// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.multiblock.validation;

public interface IMultiblockValidator {
}
