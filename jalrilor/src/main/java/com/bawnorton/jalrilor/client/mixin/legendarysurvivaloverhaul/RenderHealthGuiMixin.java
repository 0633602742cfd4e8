/*
 * Applies only when the survival mod is present, and hooks the result of its overflow check inside
 * drawHealthBar. remap is off because every name here is a mod class or method.
 */
package com.bawnorton.jalrilor.client.mixin.legendarysurvivaloverhaul;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import sfiomn.legendarysurvivaloverhaul.client.render.RenderHealthGui;

/**
 * Always treats the health bar as overflowing so it is drawn in its compact form.
 */
@IfModLoaded("legendarysurvivaloverhaul")
@Mixin(value = RenderHealthGui.class, remap = false)
abstract class RenderHealthGuiMixin {
    @ModifyExpressionValue(
            method = "drawHealthBar",
            at = @At(
                    value = "INVOKE",
                    target = "Lsfiomn/legendarysurvivaloverhaul/common/integration/overflowingbars/OverflowingBarsUtil;isHealthBarOverflowing()Z"
            )
    )
    private static boolean jalrilor$healthBarCompact(boolean original) {
        // The original result is ignored, so the mod's own overflow decision never affects how the
        // bar is drawn.
        return true;
    }
}
