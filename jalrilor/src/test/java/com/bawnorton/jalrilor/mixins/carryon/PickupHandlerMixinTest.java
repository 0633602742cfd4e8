/*
 * Tests carry-on pickup refusals. A block inside a haunted Lost Souls building is refused until
 * its mobs are killed, unless the building is excluded. A block holding a FullMoonBlockEntity is
 * refused, and an NPC is accepted only when its faction is whitelisted.
 */
package com.bawnorton.jalrilor.mixins.carryon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.sighs.handheldmoon.block.FullMoonBlockEntity;

import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostsouls.data.LostChunkData;
import mcjty.lostsouls.data.LostSoulData;
import mcjty.lostsouls.setup.Config;
import mcjty.lostsouls.setup.ModSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import noppes.npcs.controllers.data.Faction;
import noppes.npcs.entity.EntityNPCInterface;
import org.junit.jupiter.api.Test;
import tschipp.carryon.common.carry.PickupHandler;

class PickupHandlerMixinTest {
    @Test
    void hauntedBuildingRefusesPickupUntilItsMobsAreKilled() {
        ServerLevel level = TestServer.get().m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        // Chunks with x 7 or -4 belong to a building named house; every other chunk has none.
        ILostCityInformation city = (chunkX, chunkZ) -> () -> chunkX == 7 || chunkX == -4 ? "house" : null;
        // The finally block puts back a provider that returns null, so other tests see no city.
        ModSetup.lostCities = l -> city;
        try {
            LostChunkData data = LostSoulData.getSoulData(level, 7, 7, city);
            data.setHaunted(true);
            // One mob in total, so a single kill clears it.
            data.setTotalMobs(1);
            // Block 115 is 7 * 16 + 3, inside chunk (7, 7).
            BlockPos inside = new BlockPos(7 * 16 + 3, 64, 7 * 16 + 3);
            assertFalse(PickupHandler.tryPickUpBlock(player, inside, level, null));
            Config.getExcludedBuildings().add("house");
            assertTrue(PickupHandler.tryPickUpBlock(player, inside, level, null));
            // Cleared so the exclusion does not carry into the checks below.
            Config.getExcludedBuildings().clear();

            // One kill reaches the total of one, and pickup is allowed.
            data.newKill();
            assertTrue(PickupHandler.tryPickUpBlock(player, inside, level, null));

            // Block x -49 has its centre at -48.5, which lies in chunk -4, not -3.
            LostChunkData church = LostSoulData.getSoulData(level, -4, 9, city);
            church.setHaunted(true);
            church.setTotalMobs(2);
            // z 150 is in chunk 9, so this block belongs to the two-mob haunted chunk.
            assertFalse(PickupHandler.tryPickUpBlock(player, new BlockPos(-49, 64, 150), level, null));
        } finally {
            ModSetup.lostCities = l -> null;
        }
    }

    @Test
    void moonBlocksAndNpcsOfUnlistedFactionsAreRefused() {
        ServerLevel level = TestServer.get().m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        // A local block whose block entity is a FullMoonBlockEntity.
        class MoonBlock extends Block implements EntityBlock {
            MoonBlock() {
                super(BlockBehaviour.Properties.m_284310_());
            }

            @Override
            public BlockEntity m_142194_(BlockPos pos, BlockState state) {
                return new FullMoonBlockEntity(pos, state);
            }
        }
        BlockPos moon = new BlockPos(40, 64, 40);
        level.m_7731_(moon, new MoonBlock().m_49966_(), 3);
        assertFalse(PickupHandler.tryPickUpBlock(player, moon, level, null));
        // The air block above is allowed, so the refusal comes from the moon block itself.
        assertTrue(PickupHandler.tryPickUpBlock(player, moon.m_121945_(Direction.UP), level, null));

        // The default whitelist holds factions 0 and 1.
        assertTrue(PickupHandler.tryPickupEntity(player, new EntityNPCInterface(EntityType.f_20501_, level, new Faction(1)), null));
        // Faction 5 is outside the default whitelist.
        assertFalse(PickupHandler.tryPickupEntity(player, new EntityNPCInterface(EntityType.f_20501_, level, new Faction(5)), null));
    }
}
