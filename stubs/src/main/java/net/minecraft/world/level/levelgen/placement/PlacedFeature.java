// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.levelgen.placement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
    private final Holder<ConfiguredFeature<?, ?>> f_191775_;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
        this.f_191775_ = feature;
    }

    public boolean m_226357_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        return placeWithContext(new PlacementContext(level, generator), random, pos);
    }

    private boolean placeWithContext(PlacementContext context, RandomSource random, BlockPos pos) {
        // With no placement modifiers, the feature is tried only at pos; Minecraft first runs each
        // modifier over this stream, which can move, repeat or drop positions.
        Stream<BlockPos> stream = Stream.of(pos);
        ConfiguredFeature<?, ?> feature = f_191775_.m_203334_();
        AtomicBoolean placed = new AtomicBoolean();
        stream.forEach(blockPos -> {
            if (feature.m_224953_(context.m_191831_(), context.m_191834_(), random, blockPos)) placed.set(true);
        });
        return placed.get();
    }
}
