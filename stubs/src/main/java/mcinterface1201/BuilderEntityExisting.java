// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import java.util.HashMap;
import java.util.Map;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BuilderEntityExisting extends ABuilderEntityBase {
    public static final EntityType<BuilderEntityExisting> E_TYPE2 = new EntityType<>("mts:builder_existing");
    public static final Map<String, IEntityCreator> entityMap = new HashMap<>();
    protected AEntityB_Existing entity;

    public BuilderEntityExisting(EntityType<? extends BuilderEntityExisting> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_6075_() {
        if (entity == null && loadFromSavedNBT && !loadedFromSavedNBT) {
            entity = entityMap.get(lastLoadedNBT.m_128461_("entityid")).createEntity(WrapperWorld.getWrapperFor(m_9236_()), null, new WrapperNBT(lastLoadedNBT));
            loadedFromSavedNBT = true;
            lastLoadedNBT = null;
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (entity != null) {
            tag.m_128359_("entityid", entity.getClass().getSimpleName());
            entity.save(new WrapperNBT(tag));
        }
    }

    public void onRemovedFromWorld() {
        if (entity != null && entity.isValid) {
            entity.remove();
        }
    }

    public interface IEntityCreator {
        AEntityB_Existing createEntity(AWrapperWorld world, IWrapperPlayer placingPlayer, IWrapperNBT data);
    }
}
