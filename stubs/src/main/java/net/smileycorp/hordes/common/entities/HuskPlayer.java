// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.Level;

public class HuskPlayer extends Husk implements PlayerZombie<HuskPlayer> {
    public HuskPlayer(EntityType<? extends HuskPlayer> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only calls super here; Hordes also saves the copied player's data.
        super.addAdditionalSaveData(tag);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }
}
