/*
 * Adds three restrictions to Carry On pickups. The general carry check is rewritten wherever it
 * would return true: inside a Lost City with soul data, the answer depends on the building type
 * and its haunting state. Block pickup is refused for moonlight lamp and full moon block entities.
 * Entity pickup is refused for custom NPCs whose faction id is not on the configured whitelist.
 * The config is read on every entity check.
 */
package com.bawnorton.jalrilor.mixin.carryon;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.sighs.handheldmoon.block.FullMoonBlockEntity;
import com.sighs.handheldmoon.block.MoonlightLampBlockEntity;

import java.util.function.BiFunction;
import java.util.function.Function;

import mcjty.lostcities.api.ILostCityInformation;
import mcjty.lostsouls.data.LostChunkData;
import mcjty.lostsouls.data.LostSoulData;
import mcjty.lostsouls.setup.Config;
import mcjty.lostsouls.setup.ModSetup;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tschipp.carryon.common.carry.PickupHandler;

@IfModLoaded({"lostcities", "lostsouls", "handheldmoon", "carryon"})
@Mixin(value = PickupHandler.class, remap = false)
abstract class PickupHandlerMixin {
    // Only the literal return-true sites of canCarryGeneral are changed, so any false result from
    // that method passes through untouched.
    @ModifyReturnValue(
            method = "canCarryGeneral",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("return true")
    private static boolean jalrilor$checkHauntedBuilding(boolean original, ServerPlayer player, Vec3 pos) {
        ServerLevel level = player.m_284548_();
        ILostCityInformation info = ModSetup.lostCities.getLostInfo(level);
        // A null info means the level has no Lost City data, and the original true is kept.
        if (info != null) {
            // Flooring keeps negative fractional coordinates in their own block; the shift by 4
            // then gives chunk coordinates, e.g. x 37 gives chunk 2.
            BlockPos blockPos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
            int chunkX = blockPos.m_123341_() >> 4;
            int chunkZ = blockPos.m_123343_() >> 4;
            LostChunkData data = LostSoulData.getSoulData(level, chunkX, chunkZ, info);
            String buildingType = info.getChunkInfo(chunkX, chunkZ).getBuildingType();
            // A building with no type, or one on the excluded list, always allows carrying. The
            // soul data has already been fetched above even in this case.
            if (buildingType == null || Config.getExcludedBuildings().contains(buildingType)) return true;
            // A haunted building allows carrying only once every mob is killed: with 5 total mobs,
            // 3 kills gives false and 5 gives true.
            return !data.isHaunted() || data.getNumberKilled() >= data.getTotalMobs();
        }
        return original;
    }

    // The check cancels with false only for the two moonlight block entity types. A position with
    // no block entity fails both instanceof tests, so the normal pickup runs.
    @Inject(method = "tryPickUpBlock", at = @At("HEAD"), cancellable = true)
    private static void jalrilor$disableForMoonlight(ServerPlayer player, BlockPos pos, Level level, BiFunction<BlockState, BlockPos, Boolean> pickupCallback, CallbackInfoReturnable<Boolean> cir) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof MoonlightLampBlockEntity || be instanceof FullMoonBlockEntity) {
            cir.setReturnValue(false);
        }
    }

    // Entities that are not NPCs, and NPCs whose faction id is on the whitelist, fall through to
    // the normal pickup logic.
    @Inject(method = "tryPickupEntity", at = @At("HEAD"), cancellable = true)
    private static void jalrilor$filterHostileNPCs(ServerPlayer player, Entity entity, Function<Entity, Boolean> pickupCallback, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof EntityNPCInterface npc) {
            if (!JalriLorConfig.get().gameplay.cnpcFactionCarryWhitelist.contains(npc.getFaction().id)) {
                cir.setReturnValue(false);
            }
        }
    }
}
