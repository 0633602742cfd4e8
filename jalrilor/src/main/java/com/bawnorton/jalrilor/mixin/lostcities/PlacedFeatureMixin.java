/*
 * Stops features in the blocked tag from placing anything when any of their positions lies in or
 * next to a protected sub-chunk. Features outside the tag are placed exactly as before. Tagged
 * features have their positions collected first and then checked, and they are either all placed
 * or none are.
 */
package com.bawnorton.jalrilor.mixin.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.data.JalriLorFeatureTags;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("lostcities")
@Mixin(PlacedFeature.class)
abstract class PlacedFeatureMixin {
    @Shadow
    @Final
    private Holder<ConfiguredFeature<?, ?>> f_191775_;

    @WrapOperation(
        method = "placeWithContext",
        at = @At(
            value = "INVOKE",
            target = "Ljava/util/stream/Stream;forEach(Ljava/util/function/Consumer;)V",
            remap = false
        )
    )
    private void dontPlaceInProtectedSubChunks(Stream<BlockPos> instance, Consumer<BlockPos> consumer, Operation<Void> original, PlacementContext context) {
        // Features outside the blocked tag skip the check, and their stream is used as it is.
        if (!f_191775_.m_203656_(JalriLorFeatureTags.LC_BLOCKED_FEATURES)) {
            original.call(instance, consumer);
            return;
        }

        // The stream is collected into a list because a stream can only be traversed once. The
        // positions are needed both for the check and for the later placement.
        List<BlockPos> list = instance.toList();
        for (BlockPos pos : list) {
            // Checks the 3×3×3 block of sub-chunks around the position. For example, block x 20
            // lies in sub-chunk 1, so sub-chunks 0, 1 and 2 are tested on that axis.
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    for (int k = -1; k <= 1; k++) {
                        if (((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow())
                            .getChunkProtector(context.m_191831_().m_6018_().m_46472_())
                            .isSubChunkProtected(SectionPos.m_123173_(SectionPos.m_123171_(pos.m_123341_()) + i, SectionPos.m_123171_(pos.m_123342_()) + j, SectionPos.m_123171_(pos.m_123343_()) + k))) {
                            // One hit cancels the whole placement, not only that position.
                            // Positions checked earlier are not placed either.
                            return;
                        }
                    }
                }
            }
        }
        // A fresh stream is built from the list, because the original stream was used up by
        // toList.
        original.call(list.stream(), consumer);
    }
}
