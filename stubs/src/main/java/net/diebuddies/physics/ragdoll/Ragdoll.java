// Stand-in for Physics Mod: only what jalrilor uses.
package net.diebuddies.physics.ragdoll;

public class Ragdoll {
}
