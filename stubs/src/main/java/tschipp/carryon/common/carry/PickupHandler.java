// Stand-in for Carry On: only what jalrilor uses.
package tschipp.carryon.common.carry;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PickupHandler {
    public static boolean canCarryGeneral(ServerPlayer player, Vec3 pos) {
        // Checks only the main hand; Carry On also checks reach and any current carry.
        if (!player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) return false;
        return true;
    }

    public static boolean tryPickUpBlock(ServerPlayer player, BlockPos pos, Level level, BiFunction<BlockState, BlockPos, Boolean> pickupCallback) {
        if (!canCarryGeneral(player, Vec3.m_82512_(pos))) return false;
        return pickupCallback == null || pickupCallback.apply(level.m_8055_(pos), pos);
    }

    public static boolean tryPickupEntity(ServerPlayer player, Entity entity, Function<Entity, Boolean> pickupCallback) {
        if (!canCarryGeneral(player, entity.m_20182_())) return false;
        return pickupCallback == null || pickupCallback.apply(entity);
    }
}
