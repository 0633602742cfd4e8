// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.components;

import minecrafttransportsimulator.mcinterface.AWrapperWorld;

public abstract class AEntityA_Base {
    public final AWrapperWorld world;
    public boolean isValid = true;

    public AEntityA_Base(AWrapperWorld world) {
        this.world = world;
    }

    public void remove() {
        isValid = false;
    }
}
