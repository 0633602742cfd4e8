/*
 * Spawns mobs of one category around a start position: one weighted spawner entry is chosen there,
 * then up to three groups of that type are attempted while the position random-walks in X and Z.
 * The structure manager, chunk generator and biome holder are fetched once and passed to the
 * helpers. Those helpers rebuild the potential spawn list through Forge's hook both when choosing
 * the entry and when validating each candidate. A running count shared by all groups ends the call
 * once it reaches Forge's maximum pack size.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.event.ForgeEventFactory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = NaturalSpawner.class, priority = 500)
abstract class NaturalSpawnerMixin {
    /**
     * Mixin links this to the target class's method of the same name, so this body does not run;
     * the same holds for the shadows below.
     */
    @Shadow
    private static boolean m_47024_(ServerLevel pServerLevel, ChunkAccess pChunk, BlockPos.MutableBlockPos pPos, double pDistance) {
        throw new AssertionError();
    }

    @Shadow
    private static Mob m_46988_(ServerLevel pServerLevel, EntityType<?> pType) {
        throw new AssertionError();
    }

    @Shadow
    private static boolean m_46991_(ServerLevel pLevel, Mob pEntity, double pDistance) {
        throw new AssertionError();
    }

    @Shadow
    public static boolean m_47051_(SpawnPlacements.Type pType, LevelReader pLevel, BlockPos pPos, EntityType<?> pEntityType) {
        throw new AssertionError();
    }

    // Replaces the vanilla group spawning; the biome holder and structure manager are fetched once per call
    @Overwrite
    public static void m_47038_(
            MobCategory pCategory,
            ServerLevel pLevel,
            ChunkAccess pChunk,
            BlockPos pPos,
            NaturalSpawner.SpawnPredicate pFilter,
            NaturalSpawner.AfterSpawnCallback pCallback
    ) {
        StructureManager structuremanager = pLevel.m_215010_();
        ChunkGenerator chunkgenerator = pLevel.m_7726_().m_8481_();
        int spawnX = pPos.m_123341_();
        int spawnY = pPos.m_123342_();
        int spawnZ = pPos.m_123343_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        mutablePos.m_122178_(spawnX, spawnY, spawnZ);
        // Counts mobs across all three groups, not per group, and the pack size limit is compared
        // against it.
        int currentMobCount = 0;
        Holder<Biome> holder = pLevel.m_204166_(pPos);
        Optional<MobSpawnSettings.SpawnerData> optional = jalrilor$getRandomSpawnMobAt(pLevel, structuremanager, chunkgenerator, pCategory, pLevel.f_46441_, mutablePos, holder);
        if (optional.isEmpty()) {
            return;
        }
        MobSpawnSettings.SpawnerData spawnerData = optional.get();
        // spawnX and spawnZ are not reset between groups, so each group starts where the previous
        // walk ended.
        for (int i = 0; i < 3; i++) {
            // Reset per group and threaded through each finalize call so the mobs of one group
            // share it.
            SpawnGroupData spawngroupdata = null;
            int randomMaxAttempt = Mth.m_14167_(pLevel.f_46441_.m_188501_() * 4.0F);
            int groupSize = 0;
            for (int j = 0; j < randomMaxAttempt; j++) {
                // Subtracting two draws with the same bound gives an offset symmetric around zero;
                // Y never changes.
                spawnX += pLevel.f_46441_.m_188503_(6) - pLevel.f_46441_.m_188503_(6);
                spawnZ += pLevel.f_46441_.m_188503_(6) - pLevel.f_46441_.m_188503_(6);
                mutablePos.m_122178_(spawnX, spawnY, spawnZ);
                double spawnXCenter = spawnX + 0.5;
                double spawnZCenter = spawnZ + 0.5;
                Player player = pLevel.m_45924_(spawnXCenter, spawnY, spawnZCenter, -1.0, false);
                if (player != null) {
                    double distance = player.m_20275_(spawnXCenter, spawnY, spawnZCenter);
                    // Short-circuits in this order: the type check, which re-fetches the spawn
                    // list, and the caller's predicate run only after the shadowed check passes.
                    if (m_47024_(pLevel, pChunk, mutablePos, distance)
                            && jalrilor$isValidSpawnPositionForType(pLevel, pCategory, structuremanager, chunkgenerator, spawnerData, mutablePos, distance, holder)
                            && pFilter.m_47106_(spawnerData.f_48404_, mutablePos, pChunk)) {
                        Mob mob = m_46988_(pLevel, spawnerData.f_48404_);
                        // A failed mob creation ends the whole call, not just this attempt.
                        if (mob == null) {
                            return;
                        }
                        mob.m_7678_(
                                spawnXCenter,
                                spawnY,
                                spawnZCenter,
                                pLevel.f_46441_.m_188501_() * 360.0F,
                                0.0F
                        );
                        if (m_46991_(pLevel, mob, distance)) {
                            spawngroupdata = ForgeEventFactory.onFinalizeSpawn(
                                    mob, pLevel, pLevel.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, spawngroupdata, null
                            );
                            currentMobCount++;
                            groupSize++;
                            pLevel.m_47205_(mob);
                            pCallback.m_47100_(mob, pChunk);
                            // Example: with a limit of 4, groups adding 2 and then 2 mobs end the
                            // call on the fourth mob.
                            if (currentMobCount >= ForgeEventFactory.getMaxSpawnPackSize(mob)) {
                                return;
                            }
                            // Ends only this group's attempts; the outer loop still runs its
                            // remaining groups.
                            if (mob.m_7296_(groupSize)) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects MISC types and, when m_20673_ is false, a squared distance above the square of the
     * category's m_21611_ value. It then needs m_20654_ to be true and the entry to still be
     * present in the spawn list re-fetched at this position, followed by the placement checks and
     * a final level test of what m_20585_ builds at the block center.
     */
    @Unique
    private static boolean jalrilor$isValidSpawnPositionForType(ServerLevel pLevel, MobCategory pCategory, StructureManager pStructureManager, ChunkGenerator pGenerator, MobSpawnSettings.SpawnerData pData, BlockPos.MutableBlockPos pPos, double pDistance, Holder<Biome> holder) {
        EntityType<?> entitytype = pData.f_48404_;
        if (entitytype.m_20674_() == MobCategory.MISC) {
            return false;
        } else if (!entitytype.m_20673_() && pDistance > entitytype.m_20674_().m_21611_() * entitytype.m_20674_().m_21611_()) {
            return false;
        } else if (entitytype.m_20654_() && jalrilor$mobsAt(pLevel, pStructureManager, pGenerator, pCategory, pPos, holder).m_146338_().contains(pData)) {
            SpawnPlacements.Type placementType = SpawnPlacements.m_21752_(entitytype);
            if (!m_47051_(placementType, pLevel, pPos, entitytype)) {
                return false;
            } else if (!SpawnPlacements.m_217074_(
                    entitytype, pLevel, MobSpawnType.NATURAL, pPos, pLevel.f_46441_
            )) {
                return false;
            } else {
                return pLevel.m_45772_(
                        entitytype.m_20585_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5)
                );
            }
        } else {
            return false;
        }
    }

    /**
     * Builds the generator's spawn list for this biome, structures, category and position, then
     * lets Forge's potential-spawns hook adjust it before returning.
     */
    @Unique
    private static WeightedRandomList<MobSpawnSettings.SpawnerData> jalrilor$mobsAt(
            ServerLevel pLevel, StructureManager pStructureManager, ChunkGenerator pGenerator, MobCategory pCategory, BlockPos pPos, Holder<Biome> holder
    ) {
        return ForgeEventFactory.getPotentialSpawns(
                pLevel, pCategory, pPos, pGenerator.m_223133_(holder, pStructureManager, pCategory, pPos)
        );
    }

    @Unique
    private static Optional<MobSpawnSettings.SpawnerData> jalrilor$getRandomSpawnMobAt(
            ServerLevel pLevel, StructureManager pStructureManager, ChunkGenerator pGenerator, MobCategory pCategory, RandomSource pRandom, BlockPos pPos, Holder<Biome> holder
    ) {
        // For WATER_AMBIENT in a biome with the checked tag, the random value must reach 0.98 or
        // nothing is chosen; e.g. 0.5 gives empty, while 0.99 falls through to a weighted pick
        // from the list, which is itself empty when the list is.
        return pCategory == MobCategory.WATER_AMBIENT && holder.m_203656_(BiomeTags.f_215811_) && pRandom.m_188501_() < 0.98F
                ? Optional.empty()
                : jalrilor$mobsAt(pLevel, pStructureManager, pGenerator, pCategory, pPos, holder).m_216829_(pRandom);
    }
}
