// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("the_end"));
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final Long2ObjectMap<LevelChunk> chunks = new Long2ObjectOpenHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();
    private final Map<String, MapItemSavedData> maps = new ConcurrentHashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long dayTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.f_46441_ = RandomSource.m_216327_(seed);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean m_46461_() {
        // Only the time of day counts here; Minecraft also darkens the sky for rain and thunder
        // and never reports day in fixed-time dimensions. At 6000 ticks the fraction is 0, the
        // light factor clamps to 1 and darkness is 0, so it is day.
        double d = dayTime / 24000.0 - 0.25;
        d -= Math.floor(d);
        double angle = (d * 2.0 + 0.5 - Math.cos(d * Math.PI) / 2.0) / 3.0;
        return (int) ((1.0 - Math.max(0.0, Math.min(1.0, Math.cos(angle * 2.0 * Math.PI) * 2.0 + 0.5))) * 11.0) < 4;
    }

    public List<? extends Player> m_6907_() {
        // This list is always empty, unlike Minecraft's, so the nearest-player search below always
        // gives null.
        return List.of();
    }

    public Player m_45924_(double x, double y, double z, double distance, boolean creativePlayers) {
        Player nearest = null;
        double nearestSq = -1.0;
        for (Player player : m_6907_()) {
            double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            if ((distance < 0.0 || sq < distance * distance) && (nearestSq == -1.0 || sq < nearestSq)) {
                nearestSq = sq;
                nearest = player;
            }
        }
        return nearest;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> playedSounds() {
        return playedSounds;
    }

    public int m_7354_() {
        // The next id is the number of stored maps; Minecraft keeps a persistent counter instead.
        return maps.size();
    }

    public void m_142325_(String id, MapItemSavedData data) {
        maps.put(id, data);
    }

    public MapItemSavedData m_7489_(String id) {
        return maps.get(id);
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * This is null even for a level that is not client-side.
     */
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
        // The flags are ignored, so no neighbour or client updates follow as in Minecraft.
        LevelChunk chunk = getChunk(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()));
        return chunk.m_6978_(pos, state, false) != null;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return getChunk(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_())).m_7702_(pos);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> entities() {
        return entities;
    }
}
