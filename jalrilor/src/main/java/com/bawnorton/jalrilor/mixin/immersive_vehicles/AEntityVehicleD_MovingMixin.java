/*
 * Rewrites four values inside the moving-vehicle physics: the skid force returned by
 * getSkiddingForce, the argument fed to Math.max for overSteerForce, the multiplier on
 * getSteeringAngle() and the multiplier applied to turningForce in getTurningForce. Each handler
 * reads JalriLor config afresh, so config changes apply from the next physics call.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import minecrafttransportsimulator.baseclasses.ComputedVariable;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Tunes vehicle handling: grip, oversteer and steering strength, all read from JalriLor config on
 * every call.
 */
@IfModLoaded("mts")
@Mixin(targets = "minecrafttransportsimulator.entities.instances.AEntityVehicleD_Moving", remap = false)
abstract class AEntityVehicleD_MovingMixin extends AEntityB_ExistingMixin {
    @Shadow public double groundVelocity;

    @Shadow @Final public ComputedVariable steeringForceFactorVar;

    @ModifyReturnValue(
            method = "getSkiddingForce",
            at = @At(
                    "RETURN"
            )
    )
    private float jalrilor$applyLateralGripMultiplier(float original) {
        return original > JalriLorConfig.get().gameplay.iv.minTireGrip ? original * ((float) JalriLorConfig.get().gameplay.iv.globalGripMultiplier) : original;
    }

    @ModifyExpressionValue(
            method = "performGroundOperations",
            at = @At(
                    "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definitions({
            @Definition(
                    id = "overSteerForce",
                    local = @Local(
                            type = double.class,
                            name = "overSteerForce"
                    )
            ),
            @Definition(
                    id = "max",
                    method = "Ljava/lang/Math;max(DD)D"
            )
    })
    @Expression(
            "overSteerForce = max(@(?), 1.0)"
    )
    private double jalrilor$clampOverSteerForce(double original) {
        return Math.min(velocity / JalriLorConfig.get().gameplay.iv.overSteerVelocityDivisor, JalriLorConfig.get().gameplay.iv.maxOversteerForce);
    }

    @ModifyExpressionValue(
            method = "getTurningForce",
            at = @At(
                    "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(
            id = "getSteeringAngle",
            method = "Lminecrafttransportsimulator/entities/instances/AEntityVehicleD_Moving;getSteeringAngle()D"
    )
    @Expression(
            "?.getSteeringAngle() * @(?)"
    )
    private double jalrilor$modifyTurningAngleMultiplier(double original) {
        return JalriLorConfig.get().gameplay.iv.maxSteeringAngleMultiplier;
    }

    @ModifyExpressionValue(
            method = "getTurningForce",
            at = @At(
                    "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(
            id = "turningForce",
            field = "Lminecrafttransportsimulator/entities/instances/AEntityVehicleD_Moving;turningForce:D"
    )
    @Expression(
            "?.turningForce = ?.turningForce * @(?)"
    )
    private double jalrilor$reduceTurningForceAtSpeed(double original) {
        double dampening = Math.pow(0.3, groundVelocity * (1.0 - steeringForceFactorVar.currentValue) - 0.35);
        return dampening / (1.0 + (groundVelocity * JalriLorConfig.get().gameplay.iv.highSpeedSteerDampening));
    }
}
