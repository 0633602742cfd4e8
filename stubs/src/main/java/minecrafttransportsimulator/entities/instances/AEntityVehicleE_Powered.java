// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public abstract class AEntityVehicleE_Powered extends AEntityVehicleD_Moving {
    public final EntityFluidTank fuelTank;

    public AEntityVehicleE_Powered(AWrapperWorld world, IWrapperPlayer placingPlayer, IWrapperNBT data) {
        super(world, placingPlayer, data);
        this.fuelTank = new EntityFluidTank(world);
    }
}
