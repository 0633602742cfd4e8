/*
 * Does the client-side setup once, at mod construction. It registers a config screen factory
 * backed by JalriLorConfigScreenHandler. It attaches ZeroCore and Sodium Dynamic Lights compat to
 * the mod event bus only when those mods are in the loading list. Last it creates the ClientCompat
 * holder, so getCompat returns null until init has run, which is what a dedicated server sees.
 */
package com.bawnorton.jalrilor.client;

import com.bawnorton.jalrilor.client.compat.ClientCompat;
import com.bawnorton.jalrilor.client.compat.sodiumdynamiclights.SDLCompat;
import com.bawnorton.jalrilor.client.compat.zerocore.ZeroCoreCompat;
import com.bawnorton.jalrilor.client.config.JalriLorConfigScreenHandler;
import com.bawnorton.jalrilor.compat.ModQuery;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client-only start, run from the mod's constructor on the client dist.
 */
public final class DCSharpClient {
    /**
     * Written only by init, and left null wherever the client start does not run.
     */
    private static ClientCompat compat;

    public static void init(FMLJavaModLoadingContext ctx) {
        ctx.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> JalriLorConfigScreenHandler.generateConfigScreen(parent)));

        // ZeroCore's own reload listener is removed by ClientProxyMixin, so this one replaces it.
        IEventBus modEventBus = ctx.getModEventBus();
        if (!ModQuery.isModAbsent("zerocore")) new ZeroCoreCompat().init(modEventBus);
        if (!ModQuery.isModAbsent("sodiumdynamiclights")) new SDLCompat().init(modEventBus);

        compat = new ClientCompat();
    }

    public static ClientCompat getCompat() {
        return compat;
    }
}
