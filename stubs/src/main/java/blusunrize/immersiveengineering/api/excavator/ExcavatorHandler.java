// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.excavator;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.world.level.Level;

public class ExcavatorHandler {
    public static final Multimap<ResourceKey<Level>, MineralVein> MINERAL_VEIN_LIST = ArrayListMultimap.create();

    public static List<MineralVein> findVeinsForVillager(Level world, BlockPos pos, int radius, List<ResourceLocation> excludedVeins) {
        List<MineralVein> veins = new ArrayList<>();
        for (MineralVein vein : MINERAL_VEIN_LIST.get(world.m_46472_())) {
            ColumnPos veinPos = vein.getPos();
            long dx = veinPos.f_140723_() - pos.m_123341_();
            long dz = veinPos.f_140724_() - pos.m_123343_();
            if (dx * dx + dz * dz <= (long) radius * radius && !excludedVeins.contains(vein.getMineral(world).getId())) {
                veins.add(vein);
            }
        }
        return veins;
    }
}
