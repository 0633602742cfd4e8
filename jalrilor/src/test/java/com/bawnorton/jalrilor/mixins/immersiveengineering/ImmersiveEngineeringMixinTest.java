/*
 * Checks three Immersive Engineering hooks. Coke oven recipes match on the item alone, whatever
 * the stack size. A finished coke oven cycle processes as many crafts at once as the input, output
 * slot and tank allow. IEEntityBlock has an empty collision shape inside a WorldGenRegion. One
 * recipe, COAL to COKE, is added to CokeOvenRecipe.RECIPES in the static block, so every test sees
 * it.
 */
package com.bawnorton.jalrilor.mixins.immersiveengineering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blusunrize.immersiveengineering.api.crafting.CokeOvenRecipe;
import blusunrize.immersiveengineering.api.crafting.IngredientWithSize;
import blusunrize.immersiveengineering.common.blocks.IEEntityBlock;
import blusunrize.immersiveengineering.common.blocks.multiblocks.logic.CokeOvenLogic;

import com.bawnorton.jalrilor.TestServer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ImmersiveEngineeringMixinTest {
    private static final Item COAL = new Item(new Item.Properties());
    private static final Item COKE = new Item(new Item.Properties());
    /**
     * As the CSV rows show, each craft turns one COAL into one COKE and adds 500 fluid, and one
     * cycle handles at most 8 crafts, the ingredient's size.
     */
    private static final CokeOvenRecipe RECIPE = new CokeOvenRecipe(() -> new ItemStack(COKE), new IngredientWithSize(COAL, 8), 1, 500);

    static {
        CokeOvenRecipe.RECIPES.add(RECIPE);
    }

    @Test
    void cokeOvenRecipeMatchesTheItemWhateverTheStackSize() {
        // Counts of 5 and 12 both match although the ingredient size is 8, so matching ignores the
        // count below and above it. A different item does not match.
        assertTrue(RECIPE.matches(new ItemStack(COAL, 5)));
        assertTrue(RECIPE.matches(new ItemStack(COAL, 12)));
        assertFalse(RECIPE.matches(new ItemStack(COKE, 12)));
    }

    /**
     * Worked rows. Row one has 64 − 60 = 4 output room, so 4 crafts leave 1 input, 64 output and
     * 9000 + 2000 fluid. Row two has 1500 fluid room, so 3 crafts end at 12000. Row three is
     * limited by its 5 inputs. Row four stops at 8 crafts, leaving 4 of 12.
     */
    @ParameterizedTest
    @CsvSource({
            "5, 60, 9000, 1, 64, 11000", // output room: 4 crafts
            "5, 0, 10500, 2, 3, 12000", // tank room: 3 crafts, into an empty output slot
            "5, 0, 0, 0, 5, 2500", // the whole input stack
            "12, 0, 0, 4, 8, 4000" // the recipe's input size
    })
    void finishedCycleProcessesWhatOutputTankAndStackAllow(int input, int output, int tank, int inputLeft, int outputAfter, int tankAfter) {
        CokeOvenLogic logic = new CokeOvenLogic();
        CokeOvenLogic.State state = new CokeOvenLogic.State();
        state.getInventory().setStackInSlot(CokeOvenLogic.INPUT_SLOT, new ItemStack(COAL, input));
        state.getInventory().setStackInSlot(CokeOvenLogic.OUTPUT_SLOT, new ItemStack(COKE, output));
        state.getTank().fill(new FluidStack(new Fluid(), tank));

        // The loop runs for the recipe time plus two ticks. The expected counts fit exactly one
        // cycle's crafts, since row four still has 4 COAL left.
        for (int tick = 0; tick < RECIPE.time + 2; tick++) logic.tickServer(() -> state);

        assertEquals(inputLeft, state.getInventory().getStackInSlot(CokeOvenLogic.INPUT_SLOT).m_41613_());
        assertEquals(outputAfter, state.getInventory().getStackInSlot(CokeOvenLogic.OUTPUT_SLOT).m_41613_());
        assertEquals(tankAfter, state.getTank().getFluidAmount());
    }

    @Test
    void ieBlockHasNoCollisionDuringWorldGeneration() {
        ServerLevel level = TestServer.get().m_129783_();
        IEEntityBlock block = new IEEntityBlock(BlockBehaviour.Properties.m_284310_());
        // The two calls below differ only in the level argument, so the same empty anonymous
        // context serves both.
        CollisionContext context = new CollisionContext() {};

        assertTrue(block.getCollisionShape(block.m_49966_(), new WorldGenRegion(level), BlockPos.f_121853_, context).m_83281_());
        assertFalse(block.getCollisionShape(block.m_49966_(), level, BlockPos.f_121853_, context).m_83281_());
    }
}
