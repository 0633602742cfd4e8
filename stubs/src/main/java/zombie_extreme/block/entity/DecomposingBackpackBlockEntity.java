// Stand-in for Zombie Extreme: only what jalrilor uses.
package zombie_extreme.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import zombie_extreme.world.inventory.DecomposingBackpackGUIMenu;

public class DecomposingBackpackBlockEntity extends ZombieExtremeContainerBlockEntity {
    public DecomposingBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, 27, DecomposingBackpackGUIMenu::new);
    }
}
