/*
 * Wraps an Immersive Vehicles per-entity tick action so each call is timed and, when the debug
 * flag monitorIvTicking is set, first checked for ticking outside a loaded chunk.
 * monitorTickingEntities returns a new Consumer that runs the check, then the original action, and
 * logs a warning when one entity took more than 25 ms. checkChunk walks from the entity to its
 * server level through the accessor mixin.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor.WrapperWorldAccessor;

import java.util.function.Consumer;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.entities.components.AEntityA_Base;
import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ImmersiveVehiclesCompat {
    /**
     * The config is read on every call, so toggling the debug flag takes effect without
     * rewrapping. The measured time includes the chunk check itself.
     */
    public Consumer<AEntityA_Base> monitorTickingEntities(Consumer<AEntityA_Base> action) {
        return entity -> {
            long start = System.nanoTime();
            if (JalriLorConfig.get().debug.monitorIvTicking) {
                checkChunk(entity);
            }
            action.accept(entity);
            long elapsed = System.nanoTime() - start;
            // 25_000_000 ns is 25 ms; elapsed * 1e-6 converts back, so 30_000_000 ns logs as 30.0ms.
            if (elapsed > 25_000_000) { // 25ms
                JalriLor.LOGGER.warn("Immersive Vehicles: Ticking for entity {} took {}ms", entity, elapsed * 1e-6);
            }
        };
    }

    /**
     * Does nothing unless the entity is an AEntityB_Existing whose world exposes the accessor and
     * whose level is a ServerLevel.
     */
    private static void checkChunk(AEntityA_Base entity) {
        if (entity instanceof AEntityB_Existing existing) {
            AWrapperWorld world = existing.world;
            if (world instanceof WrapperWorldAccessor accessor) {
                Level level = accessor.jalrilor$world();
                if (level instanceof ServerLevel serverLevel) {
                    Point3D position = existing.position;
                    // Flooring keeps negative positions in their own block: x = -0.5 maps to block -1.
                    if (!ChunkLoadHelper.isChunkContainingBlockLoaded(serverLevel, (int) Math.floor(position.x), (int) Math.floor(position.z))) {
                        JalriLor.LOGGER.warn("Immersive Vehicles: Ticking for entity {} is in unloaded chunk at {}", entity, position);
                    }
                }
            }
        }
    }
}
