// Stand-in for Lost Souls: only what jalrilor uses.
package mcjty.lostsouls.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mcjty.lostcities.api.ILostCityInformation;

import net.minecraft.world.level.Level;

public class LostSoulData {
    private static final Map<List<Object>, LostChunkData> DATA = new HashMap<>();

    public static LostChunkData getSoulData(Level level, int chunkX, int chunkZ, ILostCityInformation info) {
        return DATA.computeIfAbsent(List.of(level.m_46472_(), chunkX, chunkZ), k -> new LostChunkData());
    }
}
