// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("the_end"));
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final Long2ObjectMap<LevelChunk> chunks = new Long2ObjectOpenHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long dayTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.f_46441_ = RandomSource.m_216327_(seed);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long dayTime) {
        this.dayTime = dayTime;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
    }

    public BlockState getBlockState(BlockPos pos) {
        return getChunk(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_())).m_8055_(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        LevelChunk chunk = getChunk(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()));
        return chunk.m_6978_(pos, state, false) != null;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return getChunk(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_())).m_7702_(pos);
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> entities() {
        return entities;
    }
}
