// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ABuilderEntityBase extends Entity {
    public CompoundTag lastLoadedNBT;
    public boolean loadedFromSavedNBT;
    public boolean loadFromSavedNBT;

    public ABuilderEntityBase(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
    }
}
