/*
 * Checks two Create hooks. A fluid pipe returns its block state unchanged when updated inside a
 * WorldGenRegion, but a different state against the live level. IBE.getBlockEntity gives null when
 * the block's type does not accept that block. The private KineticBlock builds its own
 * BlockEntityType, so each instance chooses whether its type lists it as valid.
 */
package com.bawnorton.jalrilor.mixins.create;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.block.IBE;
import com.bawnorton.jalrilor.TestServer;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class CreateMixinTest {
    @Test
    void fluidPipesSkipStateUpdatesDuringWorldGeneration() {
        ServerLevel level = TestServer.get().m_129783_();
        FluidPipeBlock pipe = new FluidPipeBlock(BlockBehaviour.Properties.m_284310_());
        BlockPos pos = new BlockPos(0, 70, 0);
        // A pipe is placed directly above pos, so the update from Direction.UP has a pipe
        // neighbour. Against the live level, the result then differs from the default state.
        level.m_7731_(pos.m_121945_(Direction.UP), pipe.m_49966_(), 3);
        BlockState state = pipe.m_49966_();

        // The null argument fills the neighbour-state parameter. Getting the same instance back
        // from the WorldGenRegion call shows the update was skipped there.
        assertSame(state, pipe.updateBlockState(state, Direction.UP, null, new WorldGenRegion(level), pos));
        assertNotSame(state, pipe.updateBlockState(state, Direction.UP, null, level, pos));
    }

    @Test
    void blockEntityThatDoesNotFitTheBlockIsNotHandedOut() {
        Level level = new Level(Level.f_46428_, false, 0);
        KineticBlock fitting = new KineticBlock(true);
        KineticBlock stale = new KineticBlock(false);
        // The fitting block must give back exactly the block entity the level holds at its
        // position. The stale block's type has an empty valid set, so it gets null.
        level.m_7731_(BlockPos.f_121853_, fitting.m_49966_(), 3);
        level.m_7731_(new BlockPos(1, 0, 0), stale.m_49966_(), 3);

        assertSame(level.m_7702_(BlockPos.f_121853_), fitting.getBlockEntity(level, BlockPos.f_121853_));
        assertNull(stale.getBlockEntity(level, new BlockPos(1, 0, 0)));
    }

    private static class KineticBlock extends Block implements IBE<KineticBlockEntity>, EntityBlock {
        private final BlockEntityType<KineticBlockEntity> type;

        KineticBlock(boolean typeFitsThisBlock) {
            super(BlockBehaviour.Properties.m_284310_());
            // Set.of(this) makes the type accept this very block. Set.of() accepts no block, which
            // is the mismatch the second test relies on.
            type = new BlockEntityType<>(typeFitsThisBlock ? Set.of(this) : Set.of());
        }

        @Override
        public Class<KineticBlockEntity> getBlockEntityClass() {
            return KineticBlockEntity.class;
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            // Every block entity made for this block carries the type chosen in the constructor.
            return new KineticBlockEntity(type, pos, state);
        }
    }
}
