// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.resource.index;

public class CommonAmmoIndex {
    private final int stackSize;

    public CommonAmmoIndex(int stackSize) {
        this.stackSize = stackSize;
    }

    public int getStackSize() {
        return stackSize;
    }
}
