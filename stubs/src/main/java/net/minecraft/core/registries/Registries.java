// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class Registries {
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.m_135788_(ResourceLocation.parse("item"));
    public static final ResourceKey<Registry<Attribute>> f_256728_ = ResourceKey.m_135788_(ResourceLocation.parse("attribute"));
    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.m_135788_(ResourceLocation.parse("block"));
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = ResourceKey.m_135788_(ResourceLocation.parse("block_entity_type"));
    public static final ResourceKey<Registry<Level>> f_256858_ = ResourceKey.m_135788_(ResourceLocation.parse("dimension"));
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = ResourceKey.m_135788_(ResourceLocation.parse("sound_event"));
    public static final ResourceKey<Registry<MobEffect>> f_256929_ = ResourceKey.m_135788_(ResourceLocation.parse("mob_effect"));
    public static final ResourceKey<Registry<Biome>> f_256952_ = ResourceKey.m_135788_(ResourceLocation.parse("worldgen/biome"));
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ = ResourceKey.m_135788_(ResourceLocation.parse("worldgen/configured_feature"));
}
