// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.stats;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.world.entity.player.Player;

public class StatsCounter {
    protected final Object2IntMap<Stat<?>> f_13013_ = Object2IntMaps.synchronize(new Object2IntOpenHashMap<>());

    public void m_6085_(Player player, Stat<?> stat, int value) {
        f_13013_.put(stat, value);
    }

    public int m_13015_(Stat<?> stat) {
        return f_13013_.getInt(stat);
    }
}
