/*
 * Checks two Extreme Reactors hooks. The Basic energizer reads its storage capacity per block from
 * JalriLorConfig on each call, passing even a negative value through. A multiblock controller that
 * becomes whole asks each attached Part to re-render exactly once. Controller and Part come from
 * the zerocore tests, and the config value is restored in finally.
 */
package com.bawnorton.jalrilor.mixins.extreme_reactors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixins.zerocore.AbstractMultiblockPartMixinTest.Controller;
import com.bawnorton.jalrilor.mixins.zerocore.AbstractMultiblockPartMixinTest.Part;

import it.zerono.mods.extremereactors.gamecontent.multiblock.energizer.variant.EnergizerVariant;
import it.zerono.mods.zerocore.lib.data.WideAmount;

import org.junit.jupiter.api.Test;

class ExtremeReactorsMixinTest {
    @Test
    void energizerCapacityPerBlockFollowsTheConfig() {
        JalriLorConfig.Gameplay.ExtremeReactors config = JalriLorConfig.get().gameplay.er;
        long before = config.energizerStorageCapacityPerBlock;
        try {
            config.energizerStorageCapacityPerBlock = 42;
            assertEquals(WideAmount.from(42), EnergizerVariant.Basic.getStorageCapacityPerBlock());
            // -1 comes back as WideAmount.from(-1); it is not clamped or replaced by a default.
            config.energizerStorageCapacityPerBlock = -1;
            assertEquals(WideAmount.from(-1), EnergizerVariant.Basic.getStorageCapacityPerBlock());
        } finally {
            config.energizerStorageCapacityPerBlock = before;
        }
    }

    @Test
    void assembledMultiblockAsksItsBlockEntityPartsToReRender() {
        Controller controller = new Controller();
        Part first = new Part(), second = new Part();
        controller.attachBlock(first);
        controller.attachBlock(second);
        // A third part is given as a lambda, with no render counter. checkIfMachineIsWhole runs
        // with it attached, and each Part still records exactly one request.
        controller.attachBlock(newController -> { });

        controller.checkIfMachineIsWhole();

        assertEquals(1, first.renderRequests);
        assertEquals(1, second.renderRequests);
    }
}
