// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.components;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;

public abstract class AEntityB_Existing extends AEntityA_Base {
    public final Point3D position;

    public AEntityB_Existing(AWrapperWorld world, Point3D position) {
        super(world);
        this.position = position;
    }
}
