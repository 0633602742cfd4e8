// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen.lost;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class BuildingInfo {
    public final int chunkX;
    public final int chunkZ;
    private final Map<BlockPos, Runnable> postTodo = new HashMap<>();

    public BuildingInfo(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public BlockPos getRelativePos(int x, int y, int z) {
        return new BlockPos(chunkX * 16 + x, y, chunkZ * 16 + z);
    }

    public void addPostTodo(BlockPos pos, Runnable runnable) {
        postTodo.put(pos, runnable);
    }

    public Map<BlockPos, Runnable> getPostTodo() {
        return postTodo;
    }
}
