/*
 * Exposes DistanceManager's private simulationDistance field through a getter that Mixin generates
 * on the target.
 */
package com.bawnorton.jalrilor.mixin.minecraft.accessor;

import net.minecraft.server.level.DistanceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(DistanceManager.class)
public interface DistanceManagerAccessor {
    @Accessor("simulationDistance")
    int jalrilor$simulationDistance();
}
