// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractModBlockEntity extends BlockEntity {
    public AbstractModBlockEntity(BlockEntityType<?> type, BlockPos position, BlockState blockState) {
        super(type, position, blockState);
    }

    /**
     * Empty in this stub; ZeroCore asks the client to re-render the block.
     */
    public void requestClientRenderUpdate() {
    }
}
