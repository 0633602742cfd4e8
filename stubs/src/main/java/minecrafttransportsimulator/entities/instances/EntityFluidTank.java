// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.entities.components.AEntityA_Base;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;

public class EntityFluidTank extends AEntityA_Base {
    public EntityFluidTank(AWrapperWorld world) {
        super(world);
    }
}
