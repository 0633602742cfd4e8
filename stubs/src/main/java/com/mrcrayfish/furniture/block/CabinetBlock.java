// Stand-in for MrCrayfish's Furniture Mod: only what jalrilor uses.
package com.mrcrayfish.furniture.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CabinetBlock extends Block {
    public CabinetBlock(Properties properties) {
        super(properties);
    }

    /**
     * Always passes here; the real cabinet opens its storage menu on use.
     */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
}
