// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BuilderEntityExisting extends ABuilderEntityBase {
    AEntityB_Existing entity;

    public BuilderEntityExisting(EntityType<? extends BuilderEntityExisting> entityType, Level level) {
        super(entityType, level);
    }
}
