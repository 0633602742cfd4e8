// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public class APart extends AEntityB_Existing {
    public final AEntityB_Existing entityOn;

    public APart(AEntityB_Existing entityOn, IWrapperPlayer placingPlayer, IWrapperNBT data) {
        super(entityOn.world, placingPlayer, data);
        this.entityOn = entityOn;
        position.set(entityOn.position);
    }
}
