// Stand-in for Legendary Survival Overhaul: only what jalrilor uses.
package sfiomn.legendarysurvivaloverhaul.common.capabilities.thirst;

public class ThirstCapability {
    private int hydrationLevel = 20;

    public boolean isHydrationLevelAtMax() {
        return hydrationLevel >= 20;
    }
}
