// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.block;

import net.minecraft.world.level.block.Block;

public class LootrBarrelBlock extends Block {
    public LootrBarrelBlock(Properties properties) {
        super(properties);
    }
}
