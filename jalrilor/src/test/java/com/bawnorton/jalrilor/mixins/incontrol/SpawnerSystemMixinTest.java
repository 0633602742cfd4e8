/*
 * Checks that In Control's SpawnerSystem.isNotColliding refuses an entity whose bounding box
 * reaches into an unloaded chunk. Only chunk 5000, 0 is loaded. A box that ends inside it passes,
 * and a box that crosses its larger-x edge fails.
 */
package com.bawnorton.jalrilor.mixins.incontrol;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;

import mcjty.incontrol.spawner.SpawnerConditions;
import mcjty.incontrol.spawner.SpawnerSystem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class SpawnerSystemMixinTest {
    @Test
    void spawnBoxTouchingAnUnloadedChunkIsRefused() {
        ServerLevel level = TestServer.get().m_129783_();
        level.loadChunk(5000, 0);
        Zombie zombie = new Zombie(level);
        // 5001 * 16 = 80016 is the first block x of chunk 5001, one past the last block of the
        // loaded chunk 5000.
        double chunkEnd = 5001 * 16;

        // This box spans x from 80014.8 to 80015.8, entirely inside chunk 5000.
        zombie.m_20011_(new AABB(chunkEnd - 1.2, 64, 3, chunkEnd - 0.2, 66, 4));
        assertTrue(SpawnerSystem.isNotColliding(level, zombie, new SpawnerConditions()));
        // 0.2 past the chunk edge touches block 80016, in chunk 5001, which is not loaded.
        zombie.m_20011_(new AABB(chunkEnd - 0.4, 64, 3, chunkEnd + 0.2, 66, 4));
        assertFalse(SpawnerSystem.isNotColliding(level, zombie, new SpawnerConditions()));
    }
}
