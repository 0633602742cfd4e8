package com.bawnorton.jalrilor.mixin.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Cancellable;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.Random;

import mcjty.lostcities.varia.Tools;
import mcjty.lostcities.worldgen.ChunkDriver;
import mcjty.lostcities.worldgen.IDimensionInfo;
import mcjty.lostcities.worldgen.LostCityTerrainFeature;
import mcjty.lostcities.worldgen.lost.BuildingInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@IfModLoaded("lostcities")
@Mixin(value = LostCityTerrainFeature.class, remap = false)
abstract class LostCityTerrainFeatureMixin {
    @Shadow
    @Final
    public IDimensionInfo provider;

    /**
     * The fixed seed matters little, because the generator is reseeded from the block position
     * before every roll.
     */
    @Unique
    private static final Random RANDOM = new Random(42);

    @Shadow
    protected abstract BlockEntityType<?> getTypeForBlock(BlockState state);

    /**
     * Wraps each ChunkDriver.add in generatePart. The building-relative position is worked out
     * from rx, oy + y and rz, and for a block whose block is an EntityBlock that position is
     * passed to the compat with the dimension. The block is still added in every case.
     */
    @WrapOperation(
        method = "generatePart",
        at = @At(
            value = "INVOKE",
            target = "Lmcjty/lostcities/worldgen/ChunkDriver;add(Lnet/minecraft/world/level/block/state/BlockState;)Lmcjty/lostcities/worldgen/ChunkDriver;"
        )
    )
    private ChunkDriver jalrilor$ensureBlockEntitiesLoadCorrectly(ChunkDriver instance, BlockState state, Operation<ChunkDriver> original, @Local(argsOnly = true) BuildingInfo info, @Local(name = "oy") int oy, @Local(name = "rx") int rx, @Local(name = "rz") int rz, @Local(name = "y") int y) {
        if (!JalriLorConfig.get().performance.lostCities.enableBlockEntityRebuild) {
            return original.call(instance, state);
        }
        if (state.m_60734_() instanceof EntityBlock) {
            BlockPos pos = info.getRelativePos(rx, oy+y, rz);
            ((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow())
                .ensureBlockLoadsCorrectly(provider.dimension(), pos);
        }
        return original.call(instance, state);
    }

    @WrapOperation(
        method = "handleBlockEntity",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/nbt/CompoundTag;putString(Ljava/lang/String;Ljava/lang/String;)V",
            remap = true
        )
    )
    private void jalrilor$preventOverwrite(CompoundTag instance, String key, String value, Operation<Void> original) {
        // An id that is already present is kept. jalrilor$replaceWithTrack sets the id before the
        // original code would overwrite it.
        if (!instance.m_128441_("id")) {
            // The check tests for id no matter which key is being written. Once id exists, every
            // putString that this hook catches in handleBlockEntity is skipped.
            original.call(instance, key, value);
        }
    }

    @WrapOperation(
        method = "handleBlockEntity",
        at = @At(
            value = "INVOKE",
            target = "Lmcjty/lostcities/worldgen/lost/BuildingInfo;addPostTodo(Lnet/minecraft/core/BlockPos;Ljava/lang/Runnable;)V"
        )
    )
    private void jalrilor$replaceWithTrack(BuildingInfo instance, BlockPos todoPos, Runnable todo, Operation<Void> original, @Local(name = "world") WorldGenLevel world, @Local(name = "pos") BlockPos pos, @Local(name = "tag") CompoundTag tag, @Cancellable CallbackInfoReturnable<BlockState> cir) {
        if (JalriLorConfig.get().performance.create.enableWorldgenTrackConnections) {
            original.call(instance, todoPos, todo);
            return;
        }

        if (!tag.m_128441_("Command")) {
            original.call(instance, todoPos, todo);
            return;
        }

        String command = tag.m_128461_("Command");
        if (!command.startsWith("setblock ~ ~ ~ create:track")) {
            original.call(instance, todoPos, todo);
            return;
        }

        double chance = JalriLorConfig.get().performance.create.worldgenMissingTrackChance;
        // Reseeding with the packed position makes the missing-track roll repeatable for each
        // block; the lock keeps worker threads from reseeding between the two calls. With a
        // chance of 0.25, about a quarter of tracks become air.
        boolean missing;
        synchronized (RANDOM) {
            RANDOM.setSeed(todoPos.m_121878_());
            missing = chance > RANDOM.nextDouble();
        }
        // The roll resolves to air: no block entity data is written, and handleBlockEntity returns
        // air at once.
        if (missing) {
            cir.setReturnValue(Blocks.f_50016_.m_49966_());
            return;
        }

        // Removes the command prefix. For example, "setblock ~ ~ ~ create:track[shape=xo]" leaves
        // "create:track[shape=xo]".
        String blockWithProperties = command.substring("setblock ~ ~ ~ ".length());
        BlockState state = Tools.stringToState(blockWithProperties);
        BlockEntityType<?> type = getTypeForBlock(state);
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        // When the block entity type has no registry key, the Create track id is used instead, so
        // the tag always gets an id.
        if (id == null) {
            id = ResourceLocation.fromNamespaceAndPath("create", "track");
        }
        tag.m_128359_("id", id.toString());

        world.m_46865_(pos).m_5604_(tag);
        cir.setReturnValue(state);
    }
}
