// Stand-in for Lost Radar: only what jalrilor uses.
package mcjty.lostradar.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;

public class PlayerMapKnowledge {
    private final Set<ChunkPos> knownChunks = new HashSet<>();

    public Set<ChunkPos> getKnownChunks() {
        return knownChunks;
    }

    public void copyFrom(PlayerMapKnowledge other) {
        knownChunks.clear();
        knownChunks.addAll(other.knownChunks);
    }
}
