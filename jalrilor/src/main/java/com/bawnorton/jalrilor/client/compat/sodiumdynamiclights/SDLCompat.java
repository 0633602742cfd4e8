/*
 * Ties item light source loading to client resource reloads. init registers this object on the mod
 * event bus. When client reload listeners are collected, the handler adds a listener whose m_5787_
 * passes each reload's resource manager to ItemLightSources.load. init must run before that event
 * fires, or no listener is added.
 */
package com.bawnorton.jalrilor.client.compat.sodiumdynamiclights;

import dev.lambdaurora.lambdynlights.api.item.ItemLightSources;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SDLCompat {
    public void init(IEventBus modEventBus) {
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void onClientReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new SimplePreparableReloadListener<>() {
            @Override
            protected Object m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
                // Nothing is prepared here, and m_5787_ ignores the object it receives.
                return null;
            }

            @Override
            protected void m_5787_(Object object, ResourceManager resourceManager, ProfilerFiller profiler) {
                ItemLightSources.load(resourceManager);
            }
        });
    }
}
