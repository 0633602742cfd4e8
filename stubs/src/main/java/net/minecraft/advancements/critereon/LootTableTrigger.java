// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class LootTableTrigger {
    /**
     * This body is empty, so no advancement criterion fires, unlike Minecraft.
     */
    public void m_54597_(ServerPlayer player, ResourceLocation lootTable) {
    }
}
