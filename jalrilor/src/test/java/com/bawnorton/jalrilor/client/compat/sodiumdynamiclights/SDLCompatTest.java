/*
 * Checks that SDLCompat, once initialised on an event bus, registers a client reload listener.
 * When that listener runs, the resource manager used for the reload is handed on to
 * ItemLightSources.
 */
package com.bawnorton.jalrilor.client.compat.sodiumdynamiclights;

import static org.junit.jupiter.api.Assertions.assertSame;

import dev.lambdaurora.lambdynlights.api.item.ItemLightSources;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

import org.junit.jupiter.api.Test;

class SDLCompatTest {
    @Test
    void resourceReloadLoadsItemLightSources() {
        IEventBus bus = new EventBus();
        new SDLCompat().init(bus);
        RegisterClientReloadListenersEvent event = new RegisterClientReloadListenersEvent();
        bus.post(event);

        ResourceManager resources = new ResourceManager() {};
        // The barrier completes at once with the given value, so the listener never waits at the
        // preparation stage.
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> m_6769_(T value) {
                return CompletableFuture.completedFuture(value);
            }
        };
        // Runnable::run is passed for both executors, so all stages run on this thread; join()
        // returns only after the whole chain has finished.
        event.getListeners().get(0).m_5540_(barrier, resources, null, null, Runnable::run, Runnable::run).join();
        assertSame(resources, ItemLightSources.lastLoaded);
    }
}
