// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.common.data.conditions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface Condition {
    boolean apply(Level level, LivingEntity entity, ServerPlayer player, RandomSource rand);
}
