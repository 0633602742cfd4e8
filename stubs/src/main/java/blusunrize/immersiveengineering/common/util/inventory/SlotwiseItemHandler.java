// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.common.util.inventory;

import net.minecraftforge.items.ItemStackHandler;

public class SlotwiseItemHandler extends ItemStackHandler {
    public SlotwiseItemHandler(int size) {
        super(size);
    }
}
