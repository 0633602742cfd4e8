// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.baseclasses.ComputedVariable;
import minecrafttransportsimulator.entities.components.AEntityB_Existing;
import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import minecrafttransportsimulator.mcinterface.IWrapperNBT;
import minecrafttransportsimulator.mcinterface.IWrapperPlayer;

public abstract class AEntityVehicleD_Moving extends AEntityB_Existing {
    public double groundVelocity;
    public double turningForce;
    public float lateralFriction;
    public double yaw;
    public final ComputedVariable steeringAngleVar = new ComputedVariable();
    public final ComputedVariable steeringForceFactorVar = new ComputedVariable();

    public AEntityVehicleD_Moving(AWrapperWorld world, IWrapperPlayer placingPlayer, IWrapperNBT data) {
        super(world, placingPlayer, data);
    }

    /**
     * Only turns yaw from steering here; the Immersive Vehicles update also moves the vehicle.
     */
    public void update() {
        performGroundOperations();
    }

    private void performGroundOperations() {
        double turningForce = getTurningForce();
        if (turningForce != 0 && getSkiddingForce() != 0) {
            double overSteerForce = Math.max(velocity / 4, 1);
            yaw += turningForce * overSteerForce;
        }
    }

    public float getSkiddingForce() {
        return lateralFriction > 0 ? lateralFriction : 0;
    }

    public double getTurningForce() {
        turningForce = getSteeringAngle() * 45;
        turningForce *= Math.pow(0.25, groundVelocity * (1 - steeringForceFactorVar.currentValue));
        return turningForce;
    }

    public double getSteeringAngle() {
        return steeringAngleVar.currentValue;
    }
}
