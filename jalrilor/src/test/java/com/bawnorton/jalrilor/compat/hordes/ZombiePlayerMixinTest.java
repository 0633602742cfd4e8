/*
 * Checks that a Death attached to a Hordes ZombiePlayer through PlayerZombieExtender survives a
 * save with m_20240_ and a load with m_20258_ into a new zombie. It also survives copyFrom onto a
 * DrownedPlayer. Loading a tag from a zombie that never had a Death gives null. Deaths are
 * compared by getId, so the loaded Death need not be the same object.
 */
package com.bawnorton.jalrilor.compat.hordes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.extensions.corpse.PlayerZombieExtender;

import de.maxhenkel.corpse.corelib.death.Death;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.smileycorp.hordes.common.entities.DrownedPlayer;
import net.smileycorp.hordes.common.entities.ZombiePlayer;
import org.junit.jupiter.api.Test;

class ZombiePlayerMixinTest {
    @Test
    void playerZombieKeepsItsDeathThroughSaveLoadAndCopy() {
        ServerLevel level = TestServer.get().m_129880_(Level.f_46428_);
        EntityType<ZombiePlayer> type = new EntityType<>("hordes:zombie_player");
        ZombiePlayer zombie = new ZombiePlayer(type, level);
        Death death = Death.fromPlayer(new ServerPlayer(level));
        ((PlayerZombieExtender) zombie).jalrilor$setDeath(death);

        ZombiePlayer loaded = new ZombiePlayer(type, level);
        // The tag comes from saving the original zombie, so the loaded zombie's Death comes only
        // from the tag.
        loaded.m_20258_(zombie.m_20240_(new CompoundTag()));
        assertEquals(death.getId(), ((PlayerZombieExtender) loaded).jalrilor$getDeath().getId());

        DrownedPlayer drowned = new DrownedPlayer(new EntityType<>("hordes:drowned_player"), level);
        // The copy is made from the loaded zombie, so this also relies on the earlier load having
        // restored the Death.
        drowned.copyFrom(loaded);
        assertEquals(death.getId(), ((PlayerZombieExtender) drowned).jalrilor$getDeath().getId());

        ZombiePlayer none = new ZombiePlayer(type, level);
        // The loaded tag comes from a zombie with no Death, so the getter stays null instead of
        // holding some default value.
        none.m_20258_(new ZombiePlayer(type, level).m_20240_(new CompoundTag()));
        assertNull(((PlayerZombieExtender) none).jalrilor$getDeath());
    }
}
