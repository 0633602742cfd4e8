/*
 * Filters the info messages that Hordes logs inside the applyScripts lambda, passing each one on
 * to logInfo unless the switch named in the class comment is set.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.smileycorp.hordes.hordeevent.data.HordeScriptLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Info messages from applying scripts are dropped only when the system property
 * jalrilor.hordes.noLog is true.
 */
@IfModLoaded("hordes")
@Mixin(value = HordeScriptLoader.class, remap = false)
abstract class HordeScriptLoaderMixin {
    @WrapOperation(
            method = "lambda$applyScripts$2",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/smileycorp/hordes/common/HordesLogger;logInfo(Ljava/lang/Object;)V"
            )
    )
    private static void jalrilor$reduceLogSpam(Object message, Operation<Void> original) {
        // The property is read again for each message, so it follows the JVM's system properties
        // rather than any config file.
        if(Boolean.getBoolean("jalrilor.hordes.noLog")) return;
        original.call(message);
    }
}
