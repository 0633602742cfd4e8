// Stand-in for MrCrayfish's Furniture Mod: Refurbished: only what jalrilor uses.
package com.mrcrayfish.furniture.refurbished.block;

import net.minecraft.world.level.block.Block;

public class MailboxBlock extends Block {
    public MailboxBlock(Properties properties) {
        super(properties);
    }
}
