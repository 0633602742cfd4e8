/*
 * Serves as the mod's entry point: the constructor runs once at load and wires up optional
 * compatibility hooks, packet registration, game-event handlers, tag and chunk-task-type
 * registrations, commands, the item and attribute registries on the mod event bus, and then
 * client-only setup. It also holds state shared by the rest of the code. This includes one Compat
 * instance and a map holding one chunk task manager per dimension, filled on demand. Helpers build
 * resource locations in its own namespace or in a second fixed one.
 */
package com.bawnorton.jalrilor;

import com.bawnorton.jalrilor.attributes.JalriLorAttributes;
import com.bawnorton.jalrilor.chunk.ChunkLoadTaskManager;
import com.bawnorton.jalrilor.chunk.ChunkLoadTaskTypes;
import com.bawnorton.jalrilor.client.DCSharpClient;
import com.bawnorton.jalrilor.command.CommandManager;
import com.bawnorton.jalrilor.compat.Compat;
import com.bawnorton.jalrilor.compat.hordes.HordesCompat;
import com.bawnorton.jalrilor.compat.legendarysurvivaloverhaul.LSOCompat;
import com.bawnorton.jalrilor.data.JalriLorFeatureTags;
import com.bawnorton.jalrilor.event.ForgeEventHandler;
import com.bawnorton.jalrilor.items.JalriLorItems;
import com.bawnorton.jalrilor.network.JalriLorNetworking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(JalriLor.MOD_ID)
public final class JalriLor {
    public static final String MOD_ID = "jalrilor";
    
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final Compat COMPAT = new Compat();

    /**
     * Not synchronized. An entry is created on the first lookup for a dimension and is never
     * removed here.
     */
    private static final Map<ResourceKey<Level>, ChunkLoadTaskManager> CHUNK_LOAD_TASK_MANAGERS = new HashMap<>();

    @SuppressWarnings("removal")
    public JalriLor(FMLJavaModLoadingContext ctx) {
        LOGGER.info("Fixing DeceasedCraft");

        // Each compat hook is initialised only when Compat reports it as present.
        COMPAT.getHordesCompat().ifPresent(HordesCompat::init);
        COMPAT.getLSOCompat().ifPresent(LSOCompat::init);

        JalriLorNetworking.registerPackets();

        ForgeEventHandler.init();

        JalriLorFeatureTags.init();
        ChunkLoadTaskTypes.init();
        CommandManager.init();

        // Only item and attribute setup receive the mod event bus; attribute setup attaches its
        // deferred register and a listener to it.
        IEventBus modEventBus = ctx.getModEventBus();
        JalriLorItems.init(modEventBus);
        JalriLorAttributes.init(modEventBus);

        // The nested lambda defers touching the client class until the supplier runs, so client
        // init is only reached on the client distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DCSharpClient.init(ctx));
    }

    public static Compat getCompat() {
        return COMPAT;
    }

    public static ChunkLoadTaskManager getChunkLoadTaskManager(ResourceKey<Level> dimension) {
        // Creates an empty manager the first time a dimension is asked for. Later calls return
        // that same instance, so the dimension's queues and caches persist between calls.
        return CHUNK_LOAD_TASK_MANAGERS.computeIfAbsent(dimension, k -> new ChunkLoadTaskManager());
    }

    /**
     * Create a ResourceLocation instance under the jalrilor namespace
     *
     * @param path The location within the jalrilor namespace
     * @return The new ResourceLocation instance
     */
    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Create a ResourceLocation instance under the deceasedcraft namespace
     *
     * @param path The location within the deceasedcraft namespace
     * @return The new ResourceLocation instance
     */
    public static ResourceLocation dcRl(String path) {
        return ResourceLocation.fromNamespaceAndPath("deceasedcraft", path);
    }
}
