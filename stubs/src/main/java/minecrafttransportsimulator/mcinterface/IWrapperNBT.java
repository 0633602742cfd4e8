// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.mcinterface;

import minecrafttransportsimulator.baseclasses.Point3D;

public interface IWrapperNBT {
    Point3D getPoint3d(String name);

    void setPoint3d(String name, Point3D value);
}
