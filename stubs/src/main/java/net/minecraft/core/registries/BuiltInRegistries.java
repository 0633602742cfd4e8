// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;

public class BuiltInRegistries {
    public static final Registry<LootItemFunctionType> f_256753_ = new MappedRegistry<>(ResourceKey.m_135788_(ResourceLocation.parse("loot_function_type")), Lifecycle.stable());
    private static final Object LOOT_FUNCTION_TYPE_BOOTSTRAP = LootItemFunctions.IDENTITY;
}
