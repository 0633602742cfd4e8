/*
 * Checks how healing a player spreads over the body-part damage kept by the survival mod. On a
 * server player, a heal of 8 lowers the head damage from 3 to 2 and clears the leg's 0.5. A heal
 * of 0 on a server player, and a heal on a player in a level built directly with the true flag,
 * must leave the head damage at 3.
 */
package com.bawnorton.jalrilor.compat.legendarysurvivaloverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import sfiomn.legendarysurvivaloverhaul.api.bodydamage.BodyDamageUtil;
import sfiomn.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;

class LSOCompatTest {
    @Test
    void aServerPlayersHealIsSpreadOverTheLimbs() {
        ServerPlayer player = new ServerPlayer(TestServer.get().m_129783_());
        BodyDamageUtil.applyDamageBodyPart(player, BodyPartEnum.HEAD, 3f);
        BodyDamageUtil.applyDamageBodyPart(player, BodyPartEnum.LEFT_LEG, 0.5f);

        // A heal of 8 removes 1.5 of body-part damage in total: 1 from the head and all 0.5 from
        // the leg.
        player.m_5634_(8f);

        assertEquals(2f, BodyDamageUtil.getBodyPartDamage(player, BodyPartEnum.HEAD));
        assertEquals(0f, BodyDamageUtil.getBodyPartDamage(player, BodyPartEnum.LEFT_LEG));
    }

    @Test
    void clientPlayersAndNonPositiveHealsLeaveLimbsAlone() {
        ServerPlayer player = new ServerPlayer(TestServer.get().m_129783_());
        // This level is constructed with the true flag and is not taken from the test server, and
        // its player must keep its limb damage after healing.
        Player client = new Player(new Level(Level.f_46428_, true, 1));
        BodyDamageUtil.applyDamageBodyPart(player, BodyPartEnum.HEAD, 3f);
        BodyDamageUtil.applyDamageBodyPart(client, BodyPartEnum.HEAD, 3f);

        player.m_5634_(0f);
        client.m_5634_(8f);

        assertEquals(3f, BodyDamageUtil.getBodyPartDamage(player, BodyPartEnum.HEAD));
        assertEquals(3f, BodyDamageUtil.getBodyPartDamage(client, BodyPartEnum.HEAD));
    }
}
