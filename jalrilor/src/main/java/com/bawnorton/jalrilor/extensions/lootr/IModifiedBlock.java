/*
 * Block-side Lootr hook whose break check refuses breaks of converted containers.
 */
package com.bawnorton.jalrilor.extensions.lootr;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.level.BlockEvent;

public interface IModifiedBlock extends IInteractable {
    default Block self() {
        return (Block) this;
    }

    /**
     * Returns true only when the block entity at the event position is an ILootrBE with a non-null
     * table, and false otherwise.
     */
    default boolean notifyBreak(BlockEvent.BreakEvent event) {
        if(event.getLevel().m_7702_(event.getPos()) instanceof ILootrBE lootrBE) {
            return lootrBE.getTable() != null; // prevent breaking converted tables
        }
        return false;
    }
}
