/*
 * Wraps the Math.round call inside a lambda handler of another mixin, LivingEntityMixin, and
 * raises its result to at least 1.
 */
package com.bawnorton.jalrilor.mixin.puffish_skills;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.mixinsquared.TargetHandler;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("puffish_skills")
@Mixin(value = LivingEntity.class, priority = 1500)
abstract class LivingEntityMixinSquared {
    @TargetHandler(
            mixin = "net.puffish.skillsmod.mixin.LivingEntityMixin",
            name = "lambda$injectAtHeal$0"
    )
    @WrapOperation(
            method = "@MixinSquared:Handler",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Math;round(D)J"
            )
    )
    private static long clampTo1(double a, Operation<Long> original) {
        // For example, round(0.4) gives 0, which is returned as 1; round(2.6) gives 3, which is
        // kept; a negative result also becomes 1.
        return Math.max(original.call(a), 1);
    }
}
