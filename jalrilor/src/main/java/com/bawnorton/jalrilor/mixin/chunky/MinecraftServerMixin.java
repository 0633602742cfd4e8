package com.bawnorton.jalrilor.mixin.chunky;

import com.bawnorton.jalrilor.extensions.chunky.MinecraftServerExtender;
import com.bawnorton.jalrilor.mixin.chunky.accessor.ChunkMapAccessor;
import com.bawnorton.jalrilor.mixin.chunky.accessor.ServerLevelAccessor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Only active with chunky loaded. Runs chunk map and entity manager ticks on demand, once per
 * mark.
 */
@Mixin(MinecraftServer.class)
@IfModLoaded("chunky")
abstract class MinecraftServerMixin implements MinecraftServerExtender {
    @Shadow public abstract Iterable<ServerLevel> m_129785_();

    @Unique private final AtomicBoolean jalrilor_chunky$needChunkSystemHousekeeping = new AtomicBoolean(false);

    /**
     * Runs just before the network tick in tickChildren, so pending housekeeping runs at most once
     * per server tick.
     */
    @Inject(
            method = "tickChildren",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerConnectionListener;tick()V")
    )
    private void jalrilor_chunky$tickPaused(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        jalrilor$runChunkSystemHousekeeping(hasTimeLeft);
    }

    @Override
    public void jalrilor$runChunkSystemHousekeeping(BooleanSupplier haveTime) {
        // compareAndSet clears the flag in one step, so one mark triggers one run even across
        // threads. With no mark pending this returns at once. A mark made during a run is handled
        // on the next call.
        if (!jalrilor_chunky$needChunkSystemHousekeeping.compareAndSet(true, false)) return;

        for (ServerLevel level : m_129785_()) {
            ((ChunkMapAccessor) level.m_7726_().f_8325_).jalrilor$tick(haveTime);

            //noinspection resource
            ((ServerLevelAccessor) level).jalrilor$entityManager().m_157506_();
        }
    }

    @Override
    public void jalrilor$markChunkSystemHousekeeping() {
        jalrilor_chunky$needChunkSystemHousekeeping.set(true);
    }
}
