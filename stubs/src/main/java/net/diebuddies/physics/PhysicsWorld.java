// Stand-in for Physics Mod: only what jalrilor uses.
package net.diebuddies.physics;

public class PhysicsWorld {
}
