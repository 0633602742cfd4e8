// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import minecrafttransportsimulator.mcinterface.IWrapperEntity;
import net.minecraft.world.entity.Entity;

public class WrapperEntity implements IWrapperEntity {
    private final Entity entity;

    private WrapperEntity(Entity entity) {
        this.entity = entity;
    }
}
