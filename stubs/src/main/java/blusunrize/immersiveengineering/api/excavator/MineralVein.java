// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.excavator;

import net.minecraft.server.level.ColumnPos;
import net.minecraft.world.level.Level;

public class MineralVein {
    private final ColumnPos pos;
    private final MineralMix mineral;

    public MineralVein(ColumnPos pos, MineralMix mineral) {
        this.pos = pos;
        this.mineral = mineral;
    }

    public ColumnPos getPos() {
        return pos;
    }

    /**
     * In this stub level is ignored; IE looks the mineral up by id through the level.
     */
    public MineralMix getMineral(Level level) {
        return mineral;
    }
}
