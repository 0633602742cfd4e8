// Stand-in for Corpse: only what jalrilor uses.
package de.maxhenkel.corpse.corelib.death;

public class Death {
}
