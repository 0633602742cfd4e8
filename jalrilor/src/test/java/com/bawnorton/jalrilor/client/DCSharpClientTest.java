/*
 * Constructs the mod with a fresh loading context and checks what the client start leaves behind.
 * It expects a config screen factory that builds a YACLScreen, reload listeners on the mod bus,
 * and a ClientCompat with Lost Cities compat present.
 */
package com.bawnorton.jalrilor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;

import dev.isxander.yacl3.gui.YACLScreen;
import it.zerono.mods.zerocore.lib.client.gui.sprite.AtlasSpriteSupplier;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

class DCSharpClientTest {
    @Test
    void clientStartRegistersTheClientSide() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new JalriLor(context);

        ConfigScreenHandler.ConfigScreenFactory factory = context.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        // The factory builds its screen even with null minecraft and parent.
        assertInstanceOf(YACLScreen.class, factory.screenFunction().apply(null, null));
        RegisterClientReloadListenersEvent event = new RegisterClientReloadListenersEvent();
        context.getModEventBus().post(event);
        // Exactly two reload listeners are expected, and one of them must be ZeroCore's
        // AtlasSpriteSupplier, registered through ZeroCoreCompat.
        assertEquals(2, event.getListeners().size());
        assertTrue(event.getListeners().contains(AtlasSpriteSupplier.INSTANCE));
        assertTrue(DCSharpClient.getCompat().getLostCitiesCompat().isPresent());
    }
}
