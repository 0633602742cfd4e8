// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.blocks.tileentities.instances;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.entities.instances.EntityInventoryContainer;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public abstract class ATileEntityFuelPump extends AEntityB_Existing {
    public final EntityInventoryContainer fuelItems;
    public final EntityInventoryContainer paymentItems;

    public ATileEntityFuelPump(AWrapperWorld world, IWrapperPlayer placingPlayer, IWrapperNBT data) {
        super(world, placingPlayer, data);
        this.fuelItems = new EntityInventoryContainer(world);
        this.paymentItems = new EntityInventoryContainer(world);
    }
}
