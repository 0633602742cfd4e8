/*
 * init registers this object on the mod event bus, so that when client reload listeners are
 * collected, AtlasSpriteSupplier.INSTANCE is added and reloads with client resources.
 */
package com.bawnorton.jalrilor.client.compat.zerocore;

import it.zerono.mods.zerocore.lib.client.gui.sprite.AtlasSpriteSupplier;

import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ZeroCoreCompat {
    public void init(IEventBus modEventBus) {
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void onClientReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(AtlasSpriteSupplier.INSTANCE);
    }
}
