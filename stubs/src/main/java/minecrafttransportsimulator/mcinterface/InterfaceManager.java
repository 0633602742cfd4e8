// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.mcinterface;

public class InterfaceManager {
    public static String gameDirectory;
}
