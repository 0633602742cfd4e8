/*
 * Mixin accessor that exposes the world field of WrapperWorld, so callers can reach the Level
 * behind a wrapper. remap is off because the target is not a Minecraft class.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.WrapperWorld;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@IfModLoaded("mts")
@Mixin(value = WrapperWorld.class, remap = false)
public interface WrapperWorldAccessor {
    /**
     * Exposes the Minecraft level the wrapper stands for.
     */
    @Accessor("world")
    Level jalrilor$world();
}
