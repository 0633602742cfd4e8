package com.bawnorton.jalrilor.mixin.chunky.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ChunkMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChunkMap.class)
@IfModLoaded("chunky")
public interface ChunkMapAccessor {
    /**
     * Exposes ChunkMap's tick so housekeeping can drive it directly, passing the time supplier
     * through unchanged.
     */
    @Invoker("tick")
    void jalrilor$tick(BooleanSupplier hasTimeLeft);
}
