// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WrapperWorld extends AWrapperWorld {
    private static final Map<Level, WrapperWorld> worldWrappers = new HashMap<>();
    private final Level world;
    public final Map<UUID, BuilderEntityExisting> playerServerGunBuilders = new HashMap<>();

    private WrapperWorld(Level world) {
        this.world = world;
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static WrapperWorld getWrapperFor(Level world) {
        return world != null ? worldWrappers.computeIfAbsent(world, WrapperWorld::new) : null;
    }

    @Override
    public void spawnEntity(AEntityB_Existing entity) {
        BuilderEntityExisting builder = new BuilderEntityExisting(BuilderEntityExisting.E_TYPE2, world);
        builder.loadedFromSavedNBT = true;
        builder.m_6034_(entity.position.x, entity.position.y, entity.position.z);
        builder.entity = entity;
        world.m_7967_(builder);
    }

    @SubscribeEvent
    public void onIVWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level == world) {
            for (Player mcPlayer : world.m_6907_()) {
                BuilderEntityExisting gunBuilder = playerServerGunBuilders.get(mcPlayer.m_20148_());
                if (gunBuilder != null && !gunBuilder.entity.isValid) {
                    playerServerGunBuilders.remove(mcPlayer.m_20148_());
                }
            }
        }
    }
}
