// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    /**
     * Encodes as one packed long here, while Minecraft's codec uses an array of three ints for x,
     * y and z.
     */
    public static final Codec<BlockPos> f_121852_ = Codec.LONG.xmap(BlockPos::m_122022_, BlockPos::m_121878_);
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Vec3 pos) {
        return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long m_121878_() {
        return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123342_() & 0xFFFL) | ((long) m_123343_() & 0x3FFFFFFL) << 12;
    }

    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(m_123341_() + direction.m_122429_(), m_123342_() + direction.m_122430_(), m_123343_() + direction.m_122431_());
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            m_142451_(x);
            m_142448_(y);
            m_142443_(z);
            return this;
        }
    }
}
