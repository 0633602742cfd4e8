// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.multiplayer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Set<BlockPos> dirtyBlocks = new HashSet<>();

    public ClientLevel(ResourceKey<Level> dimension, long seed) {
        super(dimension, true, seed);
    }

    /**
     * Only records pos, while Minecraft hands the change to the level renderer.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        dirtyBlocks.add(pos);
    }

    public Set<BlockPos> dirtyBlocks() {
        return dirtyBlocks;
    }
}
