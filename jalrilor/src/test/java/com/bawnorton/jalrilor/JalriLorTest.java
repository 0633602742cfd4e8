/*
 * Checks what a server-side mod start leaves registered. It boots the shared TestServer, then
 * looks up items, the armour hardness attribute, the main network channel, a feature tag's id and
 * both chunk load task types. The attribute check posts a fresh EntityAttributeModificationEvent
 * to mod listeners and asks whether the mod's listener added the attribute to one entity type.
 */
package com.bawnorton.jalrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.attributes.JalriLorAttributes;
import com.bawnorton.jalrilor.chunk.ChunkLoadTaskType;
import com.bawnorton.jalrilor.chunk.ChunkLoadTaskTypes;
import com.bawnorton.jalrilor.client.DCSharpClient;
import com.bawnorton.jalrilor.data.JalriLorFeatureTags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class JalriLorTest {
    @Test
    void serverStartRegistersEverything() {
        TestServer.get();
        // The items span two namespaces, so registration under each one is covered.
        for (String item : new String[]{"deceased_expansion:pity_slip", "deceasedcraft:horde_calendar", "deceasedcraft:horde_beacon"}) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(ResourceLocation.parse(item)), item);
        }
        assertTrue(ForgeRegistries.ATTRIBUTES.containsKey(JalriLor.rl("armour_hardness")));
        EntityAttributeModificationEvent event = new EntityAttributeModificationEvent();
        ModLoader.postModEvent(event);
        assertTrue(event.has(EntityType.f_20532_, JalriLorAttributes.ARMOUR_HARDNESS.get()));

        assertNotNull(NetworkRegistry.getChannel(JalriLor.rl("main")));
        assertEquals(JalriLor.rl("lostcities_blocked_features"), JalriLorFeatureTags.LC_BLOCKED_FEATURES.f_203868_());
        // Round-trips UPDATE_SHAPE through the registry: type to id and back must give the same
        // object.
        ResourceLocation updateShape = ChunkLoadTaskType.REGISTRY.m_7981_(ChunkLoadTaskTypes.UPDATE_SHAPE);
        assertEquals(ChunkLoadTaskTypes.UPDATE_SHAPE, ChunkLoadTaskType.REGISTRY.m_7745_(updateShape));
        assertNotNull(ChunkLoadTaskType.REGISTRY.m_7981_(ChunkLoadTaskTypes.ROTATION_PROPAGATION));
        // The client start is skipped on a dedicated server.
        assertNull(DCSharpClient.getCompat());
    }
}
