/*
 * Replaces the loading screen's drawing with the Lost Cities compat's world-creation view whenever
 * the compat reports it has progress to show, and otherwise lets the normal render run. The render
 * hook stores that decision in a per-screen flag. The progress-text hook reads the flag and
 * returns the compat's stage title instead of the original string. Removing the screen clears the
 * compat's world-creation state, so a later screen starts fresh.
 */
package com.bawnorton.jalrilor.client.mixin.lostcities;

import com.bawnorton.jalrilor.client.DCSharpClient;
import com.bawnorton.jalrilor.client.compat.lostcities.LostCitiesClientCompat;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.progress.StoringChunkProgressListener;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("lostcities")
@Mixin(LevelLoadingScreen.class)
abstract class LevelLoadingScreenMixin extends Screen {
    @Shadow @Final private StoringChunkProgressListener f_96138_;

    /**
     * Written on every render call and read by the getFormattedProgress hook, so that text
     * reflects the most recent frame.
     */
    @Unique private boolean jalrilor$showingProgress;
    /**
     * Starts at 0.
     */
    @Unique private long jalrilor$lastNarration;

    protected LevelLoadingScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void jalrilor$renderWorldCreation(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // orElseThrow throws NoSuchElementException if the compat is absent; this mixin only
        // applies when lostcities is loaded.
        LostCitiesClientCompat compat = DCSharpClient.getCompat().getLostCitiesCompat().orElseThrow();

        m_280273_(guiGraphics);
        jalrilor$showingProgress = compat.renderWorldCreation(guiGraphics, f_96547_, f_96543_, f_96544_, f_96138_);
        // Returning without cancelling lets the original render body run, so the normal loading
        // screen is drawn.
        if (!jalrilor$showingProgress) return;

        long now = Util.m_137550_();
        // Throttles the narration call to once per 2000 units of Util.m_137550_. For example, with
        // the last call at 10000, a frame at 11500 skips it and a frame at 12001 runs it.
        if (now - jalrilor$lastNarration > 2000L) {
            jalrilor$lastNarration = now;
            m_169407_(true);
        }
        // Cancelling skips the original render body, so it does not draw over the compat's view.
        ci.cancel();
    }

    @ModifyReturnValue(method = "getFormattedProgress", at = @At("RETURN"))
    private String jalrilor$narrateStage(String original) {
        // False before the first render, so the original text comes back until the compat has
        // shown something.
        if (!jalrilor$showingProgress) return original;
        return DCSharpClient.getCompat().getLostCitiesCompat().orElseThrow().worldCreationTitle().getString();
    }

    @Inject(method = "removed", at = @At("TAIL"))
    private void jalrilor$clearProgress(CallbackInfo ci) {
        // Uses ifPresent rather than orElseThrow, so closing the screen never throws when the
        // compat is absent.
        DCSharpClient.getCompat().getLostCitiesCompat().ifPresent(LostCitiesClientCompat::clearWorldCreation);
    }
}
