/*
 * Tests how a zerocore multiblock part writes its controller's data under multiblockData. A shared
 * Controller starts with energy 5 and writes that field into the tag it is given. The part helper
 * attaches a new Part to the controller and can then make it the save delegate. Expected results:
 * a save delegate whose chunk unloaded still writes 5 after energy becomes 7; a connected part
 * writes data only for FullSync, not NetworkUpdate; and an unloaded part that is not the delegate
 * writes nothing.
 */
package com.bawnorton.jalrilor.mixins.zerocore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import it.zerono.mods.zerocore.lib.data.nbt.ISyncableEntity.SyncReason;
import it.zerono.mods.zerocore.lib.multiblock.AbstractMultiblockController;
import it.zerono.mods.zerocore.lib.multiblock.AbstractMultiblockPart;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.junit.jupiter.api.Test;

public class AbstractMultiblockPartMixinTest {
    private final Controller controller = new Controller();

    /**
     * Order matters: the part is attached to the controller first and only then may become its
     * save delegate.
     */
    private static Part part(Controller controller, boolean saveDelegate) {
        Part part = new Part();
        controller.attachBlock(part);
        if (saveDelegate) part.becomeMultiblockSaveDelegate();
        return part;
    }

    @Test
    void saveDelegateKeepsTheMultiblockDataWhenItsChunkUnloads() {
        Part part = part(controller, true);

        part.onChunkUnloaded();
        // Energy changes only after the unload, yet 5 is expected, so the delegate writes the data
        // it held when its chunk unloaded rather than reading the controller again.
        controller.energy = 7;

        assertEquals(5, part.syncDataTo(new CompoundTag(), SyncReason.FullSync).m_128469_("multiblockData").m_128451_("energy"));
    }

    @Test
    void everyConnectedPartSavesTheLiveDataAndDetachedOthersSaveNone() {
        Part connected = part(controller, false);
        Part detached = part(controller, false);
        detached.onChunkUnloaded();

        assertEquals(5, connected.syncDataTo(new CompoundTag(), SyncReason.FullSync).m_128469_("multiblockData").m_128451_("energy"));
        // The same connected part must write no multiblockData at all for a NetworkUpdate sync.
        assertFalse(connected.syncDataTo(new CompoundTag(), SyncReason.NetworkUpdate).m_128441_("multiblockData"));
        assertFalse(detached.syncDataTo(new CompoundTag(), SyncReason.FullSync).m_128441_("multiblockData"));
    }

    public static class Controller extends AbstractMultiblockController<Controller> {
        /**
         * Starts at 5, the value every FullSync assertion expects.
         */
        int energy = 5;

        @Override
        public CompoundTag syncDataTo(CompoundTag data, SyncReason syncReason) {
            data.m_128405_("energy", energy);
            return data;
        }
    }

    public static class Part extends AbstractMultiblockPart<Controller> {
        public int renderRequests;

        public Part() {
            // Uses a block entity type with an empty block set, the origin position, and the
            // default state of Blocks.f_50016_.
            super(new BlockEntityType<>(Set.of()), BlockPos.f_121853_, Blocks.f_50016_.m_49966_());
        }

        @Override
        public void requestClientRenderUpdate() {
            renderRequests++;
        }
    }
}
