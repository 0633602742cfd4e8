// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.mcinterface;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;

public abstract class AWrapperWorld {
    public abstract void spawnEntity(AEntityB_Existing entity);
}
