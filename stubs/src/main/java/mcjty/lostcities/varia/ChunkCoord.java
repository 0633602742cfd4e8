// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.varia;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record ChunkCoord(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
}
