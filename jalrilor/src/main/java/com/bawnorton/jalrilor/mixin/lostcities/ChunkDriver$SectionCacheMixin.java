/*
 * Marks each section that the Lost Cities section cache generates as protected, so that feature
 * placement elsewhere can avoid it. The constructor hook stores the level. The generate hook then
 * uses that level, together with the cache's cx and cz, to choose the chunk protector and the
 * section to mark. The constructor hook must therefore have run before generate reads the stored
 * level.
 */
package com.bawnorton.jalrilor.mixin.lostcities;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("lostcities")
@Mixin(targets = "mcjty.lostcities.worldgen.ChunkDriver$SectionCache", remap = false)
abstract class ChunkDriver$SectionCacheMixin {
    @Shadow
    @Final
    private int cx;

    @Shadow
    @Final
    private int cz;

    @Unique
    private ServerLevelAccessor jalrilor$level;

    /**
     * Runs at the end of the constructor. The cast throws ClassCastException if the level passed
     * in is not a ServerLevelAccessor.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void jalrilor$captureLevel(LevelAccessor level, int cx, int cz, CallbackInfo ci) {
        this.jalrilor$level = (ServerLevelAccessor) level;
    }

    /**
     * Sees each value assigned to the local cy during generate and records the section built from
     * cx, cy and cz as protected. The lookup uses orElseThrow, so the Lost Cities compat must be
     * present whenever this runs.
     */
    @ModifyExpressionValue(
        method = "generate",
        at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definition(id = "cy", local = @Local(type = int.class, name = "cy"))
    @Expression("cy = @(?)")
    private int jalrilor$markChunkAsProtected(int cy) {
        ((LostCitiesCompat) JalriLor.getCompat().getLostCitiesCompat().orElseThrow())
            .getChunkProtector(jalrilor$level.m_6018_().m_46472_())
            .markSubChunkAsProtected(SectionPos.m_123173_(SectionPos.m_123171_(this.cx), SectionPos.m_123171_(cy), SectionPos.m_123171_(this.cz)));
        // The value is returned unchanged, so generation itself is not altered; marking the
        // section is the only effect.
        return cy;
    }
}
