// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ABuilderEntityBase extends Entity {
    public ABuilderEntityBase(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
}
