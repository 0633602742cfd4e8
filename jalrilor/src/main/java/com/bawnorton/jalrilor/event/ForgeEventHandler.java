/*
 * Forwards Forge events to optional mod compat layers and to per-level chunk-load task managers,
 * and none of its handlers fires until init() registers the class's static methods on the Forge
 * event bus. Level tick, load and unload events and chunk load and unload events are handled only
 * for server levels. Each goes first to the Lost Cities compat when it is present, then to the
 * task manager looked up with level.m_46472_(). Heal and hurt events go only to their compat
 * layers.
 */
package com.bawnorton.jalrilor.event;

import com.bawnorton.jalrilor.JalriLor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ForgeEventHandler {
    public static void init() {
        MinecraftForge.EVENT_BUS.register(ForgeEventHandler.class);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {
        // TickEvent fires in both the START and END phases, so returning on START makes the work
        // below run once per level tick instead of twice.
        if(event.phase == TickEvent.Phase.START) return;

        // Client levels post these events too, and the pattern match keeps every forwarding call
        // below on ServerLevel instances.
        if(event.level instanceof ServerLevel level) {
            JalriLor.getCompat().getLostCitiesCompat().ifPresent(compat -> compat.tick(level));
            JalriLor.getCompat().getHordesCompat().ifPresent(compat -> compat.tick(level));
            // Comes after both compat ticks in the same call, so within a tick the task manager
            // always runs last.
            JalriLor.getChunkLoadTaskManager(level.m_46472_()).tick(level);
        }
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if(event.getLevel() instanceof ServerLevel level) {
            JalriLor.getCompat().getLostCitiesCompat().ifPresent(compat -> compat.levelLoaded(level));
            JalriLor.getChunkLoadTaskManager(level.m_46472_()).levelLoaded(level);
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if(event.getLevel() instanceof ServerLevel level) {
            // The task manager's unload hook takes no level, so it must not depend on the level
            // still being usable.
            JalriLor.getCompat().getLostCitiesCompat().ifPresent(compat -> compat.levelUnloaded(level));
            JalriLor.getChunkLoadTaskManager(level.m_46472_()).levelUnloaded();
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if(event.getLevel() instanceof ServerLevel level) {
            ChunkAccess chunk = event.getChunk();
            // The position is read once and shared by both consumers.
            ChunkPos pos = chunk.m_7697_();
            JalriLor.getCompat().getLostCitiesCompat().ifPresent(compat -> compat.chunkLoaded(level, pos));
            JalriLor.getChunkLoadTaskManager(level.m_46472_()).chunkLoaded(level, pos);
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if(event.getLevel() instanceof ServerLevel level) {
            ChunkAccess chunk = event.getChunk();
            ChunkPos pos = chunk.m_7697_();
            JalriLor.getCompat().getLostCitiesCompat().ifPresent(compat -> compat.chunkUnloaded(level, pos));
            // Unlike chunkLoaded, the task manager's unload hook gets only the position and not
            // the level.
            JalriLor.getChunkLoadTaskManager(level.m_46472_()).chunkUnloaded(pos);
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // Unlike the level and chunk handlers, this does no ServerLevel check, so the event
        // reaches the compat layer whenever that layer is present.
        JalriLor.getCompat().getLSOCompat().ifPresent(compat -> compat.simulateLimbHeal(event));
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        JalriLor.getCompat().getHordesCompat().ifPresent(compat -> compat.onLivingHurt(event));
    }
}
