package com.bawnorton.jalrilor.mixin.incontrol;

import com.bawnorton.jalrilor.chunk.ChunkLoadHelper;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashSet;
import java.util.Set;

import mcjty.incontrol.spawner.SpawnerConditions;
import mcjty.incontrol.spawner.SpawnerSystem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("incontrol")
@Mixin(value = SpawnerSystem.class, remap = false)
abstract class SpawnerSystemMixin {
    /**
     * Don't check outside of loaded chunks
     */
    @WrapMethod(method = "isNotColliding")
    private static boolean dontCheckOutsideLoadedChunks(Level world, Mob mobEntity, SpawnerConditions conditions, Operation<Boolean> original) {
        AABB box = mobEntity.m_20191_();
        // Block range covered by the mob's box: floor of each minimum and ceiling of each maximum,
        // walked as half-open ranges below. E.g. x from 15.2 to 16.6 gives blocks 15 and 16, which
        // lie in chunks 0 and 1.
        int minX = Mth.m_14107_(box.f_82288_);
        int maxX = Mth.m_14165_(box.f_82291_);
        int minY = Mth.m_14107_(box.f_82289_);
        int maxY = Mth.m_14165_(box.f_82292_);
        int minZ = Mth.m_14107_(box.f_82290_);
        int maxZ = Mth.m_14165_(box.f_82293_);

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        // A set, so each chunk is checked once however many blocks fall in it.
        Set<ChunkPos> chunks = new HashSet<>();
        for(int x = minX; x < maxX; ++x) {
            for(int y = minY; y < maxY; ++y) {
                for(int z = minZ; z < maxZ; ++z) {
                    chunks.add(new ChunkPos(mutablePos.m_122178_(x, y, z)));
                }
            }
        }

        // The original check runs only on a ServerLevel with every touched chunk loaded. Any other
        // world, or any unloaded chunk, returns false as if colliding.
        if(world instanceof ServerLevel level) {
            // A box with no extent on some axis yields no chunks, and allMatch on an empty stream
            // is true, so the original check runs.
            if(chunks.stream().allMatch(p -> ChunkLoadHelper.isChunkLoaded(level, p.f_45578_, p.f_45579_))) {
                return original.call(world, mobEntity, conditions);
            }
        }
        return false;
    }
}
