// Stand-in for In Control: only what jalrilor uses.
package mcjty.incontrol.spawner;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SpawnerSystem {
    public static boolean isNotColliding(Level world, Mob mobEntity, SpawnerConditions conditions) {
        return world instanceof ServerLevel level && level.m_45772_(mobEntity.m_20191_());
    }
}
