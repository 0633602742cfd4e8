// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.mcinterface;

public interface IWrapperPlayer extends IWrapperEntity {
}
