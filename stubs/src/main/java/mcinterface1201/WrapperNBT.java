// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import net.minecraft.nbt.CompoundTag;

public class WrapperNBT implements IWrapperNBT {
    protected final CompoundTag tag;

    public WrapperNBT(CompoundTag tag) {
        this.tag = tag;
    }

    @Override
    public Point3D getPoint3d(String name) {
        return new Point3D(tag.m_128459_(name + "_x"), tag.m_128459_(name + "_y"), tag.m_128459_(name + "_z"));
    }

    @Override
    public void setPoint3d(String name, Point3D value) {
        tag.m_128347_(name + "_x", value.x);
        tag.m_128347_(name + "_y", value.y);
        tag.m_128347_(name + "_z", value.z);
    }
}
