// Stand-in for In Control: only what jalrilor uses.
package mcjty.incontrol.spawner;

public class SpawnerConditions {
}
