// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public class MobSpawnEvent extends LivingEvent {
    private final double x;
    private final double y;
    private final double z;

    public MobSpawnEvent(Mob mob, double x, double y, double z) {
        super(mob);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Holds only the spawn type; Forge's also lets listeners read and replace difficulty, group
     * data and tag.
     */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;

        public FinalizeSpawn(Mob mob, double x, double y, double z, MobSpawnType spawnType) {
            super(mob, x, y, z);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() {
            return spawnType;
        }
    }
}
