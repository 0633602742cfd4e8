// Stand-in for MrCrayfish's Furniture Mod: Refurbished: only what jalrilor uses.
package com.mrcrayfish.furniture.refurbished.block;

import net.minecraft.world.level.block.Block;

public class StorageCabinetBlock extends Block {
    public StorageCabinetBlock(Properties properties) {
        super(properties);
    }
}
