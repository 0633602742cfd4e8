// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.baseclasses;

public class ComputedVariable {
    public double currentValue;
}
