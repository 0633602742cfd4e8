// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.block;

import net.minecraft.world.level.block.ChestBlock;

public class LootrChestBlock extends ChestBlock {
    public LootrChestBlock(Properties properties) {
        super(properties);
    }
}
