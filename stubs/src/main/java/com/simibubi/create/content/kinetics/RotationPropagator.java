// Stand-in for Create: only what jalrilor uses.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class RotationPropagator {
    public static void handleAdded(Level worldIn, BlockPos pos, KineticBlockEntity addedTE) {
        if (worldIn.f_46443_) return;
        propagateNewSource(addedTE);
    }

    /**
     * Speed is copied unchanged to any kinetic neighbour on any side, whereas Create follows real
     * connections and applies gear ratios and direction flips.
     */
    private static void propagateNewSource(KineticBlockEntity current) {
        for (Direction direction : Direction.values()) {
            if (!(current.m_58904_().m_7702_(current.m_58899_().m_121945_(direction)) instanceof KineticBlockEntity neighbour)) continue;
            if (current.getSpeed() == 0 && neighbour.getSpeed() != 0) {
                current.setSpeed(neighbour.getSpeed());
                propagateNewSource(current);
                return;
            }
            if (neighbour.getSpeed() == 0 && current.getSpeed() != 0) {
                neighbour.setSpeed(current.getSpeed());
                propagateNewSource(neighbour);
            }
        }
    }
}
