// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
}
