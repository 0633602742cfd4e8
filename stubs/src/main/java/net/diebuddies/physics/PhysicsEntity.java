// Stand-in for Physics Mod: only what jalrilor uses.
package net.diebuddies.physics;

import org.joml.Vector3f;

public class PhysicsEntity {
    public Vector3f pivot = new Vector3f();
}
