// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import minecrafttransportsimulator.mcinterface.IWrapperEntity;
import net.minecraft.world.entity.Entity;

public class WrapperEntity implements IWrapperEntity {
    protected final Entity entity;

    protected WrapperEntity(Entity entity) {
        this.entity = entity;
    }

    public static WrapperEntity getWrapperFor(Entity entity) {
        return entity != null ? new WrapperEntity(entity) : null;
    }

    @Override
    public boolean isValid() {
        return entity != null;
    }
}
