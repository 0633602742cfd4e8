/*
 * Reports Lost Cities highway planning to the compat's world-creation tracking. Calls to
 * getHighwayInfo are bracketed by start and finish notices whenever the compat returns a progress
 * for this service. The futures returned by getHub and getOwnedRoutes are handed to the compat to
 * observe, then returned unchanged to the caller. Every hook resolves the compat with orElseThrow,
 * so Lost Cities compat must be present.
 */
package com.bawnorton.jalrilor.mixin.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.compat.lostcities.WorldCreationProgress;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import mcjty.lostcities.worldgen.highway.HighwayHub;
import mcjty.lostcities.worldgen.highway.HighwayInfo;
import mcjty.lostcities.worldgen.highway.HighwayPlanningService;
import mcjty.lostcities.worldgen.highway.HighwayRoute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("lostcities")
@Mixin(value = HighwayPlanningService.class, remap = false)
abstract class HighwayPlanningServiceMixin {
    @WrapMethod(method = "getHighwayInfo")
    private HighwayInfo trackPlanning(int chunkX, int chunkZ, Operation<HighwayInfo> original) {
        WorldCreationProgress progress = ((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow())
                .highwayProgress(this);
        // With no progress for this service, the call goes straight through without any notices.
        if (progress == null) return original.call(chunkX, chunkZ);

        progress.highwayStarted();
        try {
            // The finally block pairs every highwayStarted with a highwayFinished, even when the
            // original call throws.
            return original.call(chunkX, chunkZ);
        } finally {
            progress.highwayFinished();
        }
    }

    @ModifyReturnValue(method = "getHub", at = @At("RETURN"))
    private CompletableFuture<Optional<HighwayHub>> trackHub(CompletableFuture<Optional<HighwayHub>> original) {
        ((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow()).observeHub(this, original);
        return original;
    }

    @ModifyReturnValue(method = "getOwnedRoutes", at = @At("RETURN"))
    private CompletableFuture<List<HighwayRoute>> trackRoutes(CompletableFuture<List<HighwayRoute>> original) {
        ((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow()).observeRoutes(this, original);
        return original;
    }
}
