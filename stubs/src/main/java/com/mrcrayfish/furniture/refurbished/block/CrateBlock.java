// Stand-in for MrCrayfish's Furniture Mod: Refurbished: only what jalrilor uses.
package com.mrcrayfish.furniture.refurbished.block;

import net.minecraft.world.level.block.Block;

public class CrateBlock extends Block {
    public CrateBlock(Properties properties) {
        super(properties);
    }
}
