/*
 * Checks that the vehicle's grip, oversteer and turning force follow the shared ImmersiveVehicles
 * config. Tests change the live config object, and restore copies each changed field back from a
 * freshly built default instance after every test. vehicle builds a powered vehicle with no world,
 * lateral friction 1, and a given steering angle and velocity. overSteer runs one update on such a
 * vehicle.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.config.JalriLorConfig;

import minecrafttransportsimulator.entities.instances.AEntityVehicleE_Powered;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VehicleHandlingTest {
    /**
     * iv is the live config that the vehicle code reads, and defaults supplies the values that
     * restore puts back.
     */
    private final JalriLorConfig.Gameplay.ImmersiveVehicles iv = JalriLorConfig.get().gameplay.iv;
    private final JalriLorConfig.Gameplay.ImmersiveVehicles defaults = new JalriLorConfig.Gameplay.ImmersiveVehicles();

    @AfterEach
    void restore() {
        iv.globalGripMultiplier = defaults.globalGripMultiplier;
        iv.minTireGrip = defaults.minTireGrip;
        iv.maxOversteerForce = defaults.maxOversteerForce;
        iv.overSteerVelocityDivisor = defaults.overSteerVelocityDivisor;
        iv.maxSteeringAngleMultiplier = defaults.maxSteeringAngleMultiplier;
        iv.highSpeedSteerDampening = defaults.highSpeedSteerDampening;
    }

    private static AEntityVehicleE_Powered vehicle(double steeringAngle, double velocity) {
        AEntityVehicleE_Powered vehicle = new AEntityVehicleE_Powered(null, null, null) {};
        vehicle.lateralFriction = 1.0F;
        vehicle.steeringAngleVar.currentValue = steeringAngle;
        vehicle.velocity = velocity;
        return vehicle;
    }

    /** Yaw added by one ground update, per unit of turning force: the oversteer factor. */
    private static double overSteer(AEntityVehicleE_Powered vehicle) {
        vehicle.update();
        return vehicle.yaw / vehicle.turningForce;
    }

    @Test
    void handlingFollowsTheConfigAndTurningIsDampedAtSpeed() {
        AEntityVehicleE_Powered vehicle = vehicle(0.5, 20);
        iv.globalGripMultiplier = 1.5;
        // With lateral friction 1, the skidding force equals the grip multiplier: 1.5 and then
        // 2.0.
        assertEquals(1.5F, vehicle.getSkiddingForce());
        iv.globalGripMultiplier = 2.0;
        assertEquals(2.0F, vehicle.getSkiddingForce());

        iv.maxOversteerForce = 2.5;
        // At velocity 20 the oversteer factor equals maxOversteerForce, 2.5 and then 3.5, so at
        // this speed the factor is the configured maximum.
        assertEquals(2.5, overSteer(vehicle(0.5, 20)), 1e-9);
        iv.maxOversteerForce = 3.5;
        assertEquals(3.5, overSteer(vehicle(0.5, 20)), 1e-9);

        // Turning force at rest is steering 0.5 × maxSteeringAngleMultiplier × 0.3^-0.35, which is
        // about 15.7 for a multiplier of 30 and twice that for 60.
        double atRest = Math.pow(0.3, -0.35);
        iv.maxSteeringAngleMultiplier = 30;
        assertEquals(0.5 * 30 * atRest, vehicle.getTurningForce(), 1e-9);
        iv.maxSteeringAngleMultiplier = 60;
        assertEquals(0.5 * 60 * atRest, vehicle.getTurningForce(), 1e-9);

        vehicle.groundVelocity = 2;
        vehicle.steeringForceFactorVar.currentValue = 0.5;
        iv.highSpeedSteerDampening = 0.5;
        // With ground velocity 2, force factor 0.5 and dampening 0.5, the exponent becomes 2 × 0.5
        // - 0.35 = 0.65 and the result is halved: 0.5 × 60 × 0.3^0.65 / 2.
        assertEquals(0.5 * 60 * Math.pow(0.3, 2 * 0.5 - 0.35) / 2, vehicle.getTurningForce(), 1e-9);
    }

    @Test
    void gripAtOrBelowTheMinimumIsNotScaled() {
        iv.globalGripMultiplier = 2.0;
        iv.minTireGrip = 0.5;
        AEntityVehicleE_Powered vehicle = vehicle(0, 0);
        vehicle.lateralFriction = 0.5F;
        // With minTireGrip 0.5, friction of 0.5, 0.4 or 0 comes back unchanged instead of being
        // doubled by the multiplier of 2.
        assertEquals(0.5F, vehicle.getSkiddingForce());
        vehicle.lateralFriction = 0.4F;
        assertEquals(0.4F, vehicle.getSkiddingForce());
        vehicle.lateralFriction = 0.0F;
        assertEquals(0.0F, vehicle.getSkiddingForce());
    }

    @Test
    void overSteerScalesWithVelocityBetweenOneAndTheMaximum() {
        iv.overSteerVelocityDivisor = 4;
        iv.maxOversteerForce = 2.5;
        // With divisor 4, velocity 2 gives 0.5, which is raised to 1, and velocity 8 gives 2. With
        // divisor 2, velocity 8 gives 4, which is capped at the maximum of 2.5.
        assertEquals(1.0, overSteer(vehicle(0.5, 2)), 1e-9);
        assertEquals(2.0, overSteer(vehicle(0.5, 8)), 1e-9);
        iv.overSteerVelocityDivisor = 2;
        assertEquals(2.5, overSteer(vehicle(0.5, 8)), 1e-9);
    }
}
