/*
 * Checks that the ZeroCore atlas sprite supplier appears exactly once among the listeners of a
 * posted RegisterClientReloadListenersEvent. This still holds after ZeroCore's own
 * ClientProxy.onClientInit has run. The test also checks that the supplier is not added directly
 * to the resource manager's listener list.
 */
package com.bawnorton.jalrilor.client.compat.zerocore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bawnorton.jalrilor.TestServer;

import it.zerono.mods.zerocore.internal.proxy.ClientProxy;
import it.zerono.mods.zerocore.lib.client.gui.sprite.AtlasSpriteSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ZeroCoreCompatTest {
    @Test
    void spriteReloadListenerIsRegisteredOnceThroughTheCompat() {
        TestServer.get();
        RegisterClientReloadListenersEvent event = new RegisterClientReloadListenersEvent();

        ModLoader.postModEvent(event);
        // onClientInit runs after the event has been posted, so the second assertion checks the
        // resource manager for a registration made that way.
        new ClientProxy().onClientInit();

        assertEquals(1, event.getListeners().stream().filter(listener -> listener == AtlasSpriteSupplier.INSTANCE).count());
        assertFalse(((ReloadableResourceManager) Minecraft.m_91087_().m_91098_()).listeners().contains(AtlasSpriteSupplier.INSTANCE));
    }
}
