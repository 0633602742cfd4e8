// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.components;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public abstract class AEntityB_Existing extends AEntityA_Base {
    public final Point3D position;
    public double velocity;

    public AEntityB_Existing(AWrapperWorld world, IWrapperPlayer placingPlayer, IWrapperNBT data) {
        super(world);
        this.position = data != null ? data.getPoint3d("position") : new Point3D();
    }

    public IWrapperNBT save(IWrapperNBT data) {
        data.setPoint3d("position", position);
        return data;
    }
}
