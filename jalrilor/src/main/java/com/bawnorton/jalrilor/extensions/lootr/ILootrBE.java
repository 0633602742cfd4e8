/*
 * Lootr block-entity contract for containers that become loot containers once a loot table is set.
 * The static handleConverted decides what a block use does: before a table is set it hands the
 * block entity to the player as a plain container, and afterward it routes to Lootr's ChestUtil.
 * unpackLootTable resolves a loot table and fills a given container with it. Both self() and the
 * fill path cast, so implementers must be RandomizableContainerBlockEntity subclasses.
 */
package com.bawnorton.jalrilor.extensions.lootr;

import com.bawnorton.jalrilor.JalriLor;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import noobanidus.mods.lootr.api.LootrAPI;
import noobanidus.mods.lootr.api.blockentity.ILootBlockEntity;
import noobanidus.mods.lootr.config.ConfigManager;
import noobanidus.mods.lootr.util.ChestUtil;

public interface ILootrBE extends ILootBlockEntity {
    /**
     * The return value comes from InteractionResult.m_19078_ applied to level.f_46443_. It is the
     * same in all three branches, and also when the block entity at pos is not an ILootrBE.
     */
    static InteractionResult handleConverted(Block block, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.m_7702_(pos) instanceof ILootrBE be) {
            // A null table marks a block entity that has not been converted, so the player gets
            // the block entity itself rather than a per-player loot view.
            if(be.getTable() == null){ // handle prior to conversion
                player.m_5893_(be.self());
            } else if (player.m_6144_()) {
                ChestUtil.handleLootSneak(block, level, pos, player);
            } else {
                ChestUtil.handleLootChest(block, level, pos, player);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * The cast throws ClassCastException if the implementer is not a
     * RandomizableContainerBlockEntity.
     */
    default RandomizableContainerBlockEntity self() {
        return (RandomizableContainerBlockEntity) this;
    }

    ContainerOpenersCounter jalrilor$getCounter();

    // Fills the inventory from the override table, or from this block's own table when no override is given
    default void unpackLootTable(Player player, Container inventory, ResourceLocation overrideTable, long seed) {
        Level level = this.self().m_58904_();
        ResourceLocation lootrLootTable = this.getTable();
        // When either the level or the table is null nothing is filled, so an unconverted block
        // entity is left untouched here.
        if (level != null && lootrLootTable != null) {
            if (level.m_7654_() == null) return;


            // From here on, the chosen name is what is looked up, logged, shown to the player and
            // passed to the criteria trigger.
            overrideTable = overrideTable != null ? overrideTable : lootrLootTable;
            LootTable lootTable = level.m_7654_().m_278653_().m_278676_(overrideTable);
            // The lookup's result is compared by identity with LootTable.f_79105_. After the
            // report, execution goes on, and the trigger and fill below still run with the table
            // the lookup returned.
            if(lootTable == LootTable.f_79105_) {
                JalriLor.LOGGER.error(
                    "Unable to fill loot chest in {} at {} as the loot table '{}' couldn't be resolved! Please search the loot table in `latest.log` to see if there are errors in loading.",
                    level.m_46472_().m_135782_(),
                    self().m_58899_(),
                    overrideTable
                );
                // The player is told only when there is a player and Lootr's
                // REPORT_UNRESOLVED_TABLES config is on.
                if (player != null && ConfigManager.REPORT_UNRESOLVED_TABLES.get()) {
                    player.m_5661_(ChestUtil.getInvalidTable(overrideTable), false);
                }
            }

            // A null player or a non-server player skips the criteria trigger.
            if (player instanceof ServerPlayer serverPlayer) {
                CriteriaTriggers.f_10563_.m_54597_(serverPlayer, overrideTable);
            }

            // Casts the level to ServerLevel and keys the loot context to the block position's
            // Vec3.
            LootParams.Builder builder = new LootParams.Builder((ServerLevel) level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(self().m_58899_()));
            // Player-dependent loot parameters are added only when a player is given, so a fill
            // with no player uses the position alone.
            if (player != null) {
                builder.m_287239_(player.m_36336_()).m_287286_(LootContextParams.f_81455_, player);
            }
            // Long.MIN_VALUE acts as a sentinel for the block entity's own seed. Passing
            // Long.MIN_VALUE feeds this.getSeed() to LootrAPI.getLootSeed, while passing 42 feeds
            // 42.
            lootTable.m_287188_(inventory, builder.m_287235_(LootContextParamSets.f_81411_), LootrAPI.getLootSeed(seed == Long.MIN_VALUE ? this.getSeed() : seed));
        }
    }
}
