/*
 * Adds opt-in diagnostic logging at the start of Connection.handleDisconnection. Nothing happens
 * unless the JVM system property jalrilor.debug.doubleDisconnect is true and the shadowed
 * f_129468_ channel exists and is no longer open. In that case a stack trace is logged at debug
 * level, marked TWICE when the shadowed f_129473_ flag is already set.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.JalriLor;

import io.netty.channel.Channel;

import net.minecraft.network.Connection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Connection.class)
abstract class ConnectionMixin {
    @Shadow
    private Channel f_129468_;

    @Shadow
    private boolean f_129473_;

    @Inject(
            method = "handleDisconnection",
            at = @At("HEAD")
    )
    private void jalrilor$debugDoubleDisconnect(CallbackInfo ci) {
        if (Boolean.getBoolean("jalrilor.debug.doubleDisconnect")) {
            if (f_129468_ != null && !f_129468_.isOpen()) {
                try {
                    // The Throwable is thrown and caught only to capture the current call stack;
                    // as the last logger argument it is printed as a trace after the message.
                    throw new Throwable("handleDisconnection() debug logging");
                } catch (Throwable throwable) {
                    JalriLor.LOGGER.debug("handleDisconnection() called{}for Connection@{}", f_129473_ ? " TWICE " : " ", Integer.toHexString(hashCode()), throwable);
                }
            }
        }
    }
}
