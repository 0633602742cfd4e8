/*
 * Exposes the private entitiesSpawned set of a Hordes HordeEvent so other code can read the mobs a
 * horde has spawned. It is applied only when the hordes mod is present.
 */
package com.bawnorton.jalrilor.mixin.hordes.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import java.util.Set;

import net.minecraft.world.entity.Mob;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@IfModLoaded("hordes")
@Mixin(value = HordeEvent.class, remap = false)
public interface HordeEventAccessor {
    @Accessor("entitiesSpawned")
    Set<Mob> jalrilor$entitiesSpawned();
}
