// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.multiblock;

import it.zerono.mods.zerocore.lib.block.AbstractModBlockEntity;
import it.zerono.mods.zerocore.lib.data.nbt.ISyncableEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractMultiblockPart<Controller extends IMultiblockController<Controller>> extends AbstractModBlockEntity implements IMultiblockPart<Controller> {
    private Controller controller;
    private boolean saveDelegate;
    private CompoundTag _cachedMultiblockData;

    public AbstractMultiblockPart(BlockEntityType<?> type, BlockPos position, BlockState blockState) {
        super(type, position, blockState);
    }

    @Override
    public void onAttached(Controller newController) {
        controller = newController;
    }

    public Optional<Controller> getMultiblockController() {
        return Optional.ofNullable(controller);
    }

    public boolean isMultiblockSaveDelegate() {
        return saveDelegate;
    }

    public void becomeMultiblockSaveDelegate() {
        saveDelegate = true;
    }

    public void onChunkUnloaded() {
        controller = null;
    }

    public CompoundTag syncDataTo(CompoundTag data, ISyncableEntity.SyncReason syncReason) {
        if (syncReason.isFullSync() && saveDelegate && controller != null) data.m_128365_("multiblockData", controller.syncDataTo(new CompoundTag(), syncReason));
        return data;
    }
}
