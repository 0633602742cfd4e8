// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.block;

import net.minecraft.world.level.block.Block;

public class LootrShulkerBlock extends Block {
    public LootrShulkerBlock(Properties properties) {
        super(properties);
    }
}
