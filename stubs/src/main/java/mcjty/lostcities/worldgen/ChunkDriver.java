// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkDriver {
    private SectionCache cache;
    private int x;
    private int y;
    private int z;

    public void setPrimer(LevelAccessor region, ChunkAccess primer) {
        cache = new SectionCache(region, SectionPos.m_123223_(primer.m_7697_().f_45578_), SectionPos.m_123223_(primer.m_7697_().f_45579_));
    }

    public ChunkDriver current(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public ChunkDriver add(BlockState state) {
        cache.put(x, y++, z, state);
        return this;
    }

    public void actuallyGenerate() {
        cache.generate();
    }

    private static class SectionCache {
        private final LevelAccessor level;
        private final int cx;
        private final int cz;
        private final Map<Integer, BlockState[]> sections = new TreeMap<>();

        SectionCache(LevelAccessor level, int cx, int cz) {
            this.level = level;
            this.cx = cx;
            this.cz = cz;
        }

        void put(int x, int y, int z, BlockState state) {
            sections.computeIfAbsent(y >> 4, k -> new BlockState[4096])[(y & 15) << 8 | z << 4 | x] = state;
        }

        void generate() {
            for (Map.Entry<Integer, BlockState[]> section : sections.entrySet()) {
                int cy = section.getKey() << 4;
                BlockState[] states = section.getValue();
                for (int i = 0; i < states.length; i++) {
                    if (states[i] != null) level.m_7731_(new BlockPos(cx + (i & 15), cy + (i >> 8), cz + (i >> 4 & 15)), states[i], 2);
                }
            }
            sections.clear();
        }
    }
}
