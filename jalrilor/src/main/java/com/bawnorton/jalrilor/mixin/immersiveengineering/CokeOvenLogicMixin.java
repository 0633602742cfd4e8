/*
 * Changes the coke oven's server tick so that one cycle can convert several input items rather
 * than a single recipe's worth. The recipe found by the tick is cached. Where the input is shrunk,
 * a processed count is worked out from free output room, free tank room, the input stack and the
 * recipe's input size. Later hooks multiply the item output and the creosote amount by that count.
 * The per-instance fields carry state between injection points within one tickServer call, so the
 * recipe capture must run before the shrink wrap, and the wrap before the output and fluid hooks.
 */
package com.bawnorton.jalrilor.mixin.immersiveengineering;

import blusunrize.immersiveengineering.api.crafting.CokeOvenRecipe;
import blusunrize.immersiveengineering.api.multiblocks.blocks.env.IMultiblockContext;
import blusunrize.immersiveengineering.common.blocks.multiblocks.logic.CokeOvenLogic;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

@IfModLoaded("immersiveengineering")
@Mixin(value = CokeOvenLogic.class, remap = false)
abstract class CokeOvenLogicMixin {
    @Final
    @Shadow
    public static int INPUT_SLOT;

    @Final
    @Shadow
    public static int OUTPUT_SLOT;

    /**
     * Static, so it is shared by every oven; it only makes the debug message below log once while
     * the class is loaded, not once per tick.
     */
    @Unique
    private static boolean jalrilor$removedShrink = false;

    /**
     * Set from the second getRecipe call in tickServer; the bulk calculation divides by this
     * recipe's output count and creosote amount.
     */
    @Unique
    private CokeOvenRecipe jalrilor$cachedRecipe;

    /**
     * Number of items consumed this cycle; every output and creosote multiplier reads it, so a
     * value of zero yields zero output.
     */
    @Unique
    private int jalrilor$cachedProcessedCount;

    @ModifyExpressionValue(
            method = "tickServer",
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/immersiveengineering/common/blocks/multiblocks/logic/CokeOvenLogic;getRecipe(Lblusunrize/immersiveengineering/api/multiblocks/blocks/env/IMultiblockContext;)Lblusunrize/immersiveengineering/api/crafting/CokeOvenRecipe;",
                    ordinal = 1
            )
    )
    private CokeOvenRecipe jalrilor$cacheRecipe(CokeOvenRecipe original) {
        // Returned unchanged; it is only stored so the later wrap can read the recipe without
        // querying again.
        jalrilor$cachedRecipe = original;
        return original;
    }

    @WrapOperation(
            method = "tickServer",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            @Definition(id = "grow", method = "Lnet/minecraft/world/item/ItemStack;grow(I)V", remap = true),
            @Definition(id = "recipe", local = @Local(type = CokeOvenRecipe.class, name = "recipe")),
            @Definition(id = "input", field = "Lblusunrize/immersiveengineering/api/crafting/CokeOvenRecipe;input:Lblusunrize/immersiveengineering/api/crafting/IngredientWithSize;"),
            @Definition(id = "getCount", method = "Lblusunrize/immersiveengineering/api/crafting/IngredientWithSize;getCount()I")
    })
    @Expression("?.grow(-recipe.input.getCount())")
    private void jalrilor$backportBulkProcessing(
            ItemStack inputStack,
            int increment,
            Operation<Void> original,
            IMultiblockContext<CokeOvenLogic.State> context
    ) {
        // The wrapped shrink still runs first, and then the input slot is shrunk again by the
        // processed count below.
        original.call(inputStack, increment);
        CokeOvenLogic.State state = context.getState();
        ItemStack currentOutputStack = state.getInventory().getStackInSlot(OUTPUT_SLOT);
        // Room is measured against a fixed 64, not against the item's own stack limit.
        int itemSpace = 64 - currentOutputStack.m_41613_();
        int fluidSpace = state.getTank().getSpace();
        // With 10 items already in the output, a recipe output of 1, 500 creosote per item and
        // 4000 free in the tank, this gives min(54 / 1, 4000 / 500) = 8, since integer division
        // rounds down.
        int spaceLimit = Math.min(
                itemSpace / jalrilor$cachedRecipe.output.get().m_41613_(),
                fluidSpace / jalrilor$cachedRecipe.creosoteOutput
        );
        // Also capped by the input stack and the recipe's input size: a stack of 3 against a
        // recipe needing 8 gives min(8, min(3, 8)) = 3.
        jalrilor$cachedProcessedCount = Math.min(
                spaceLimit,
                Math.min(
                        inputStack.m_41613_(),
                        jalrilor$cachedRecipe.input.getCount()
                )
        );
        // Reads the slot again from the inventory instead of using inputStack, then removes the
        // processed items by passing a negative count.
        state.getInventory().getStackInSlot(INPUT_SLOT).m_41769_(-jalrilor$cachedProcessedCount);
    }

    @ModifyExpressionValue(
            method = "tickServer",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Definitions({
            @Definition(id = "grow", method = "Lnet/minecraft/world/item/ItemStack;grow(I)V", remap = true),
            @Definition(id = "copy", method = "Lnet/minecraft/world/item/ItemStack;copy()Lnet/minecraft/world/item/ItemStack;", remap = true),
            @Definition(id = "getCount", method = "Lnet/minecraft/world/item/ItemStack;getCount()I", remap = true),
    })
    @Expression("?.grow(@(?.copy().getCount()))")
    private int jalrilor$modifyRecipeOutput(int original) {
        // Scales the amount added to an existing output stack: with an original of 1 and a
        // processed count of 3, the stack grows by 3.
        return original * jalrilor$cachedProcessedCount;
    }

    @ModifyArg(
            method = "tickServer",
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/immersiveengineering/common/util/inventory/SlotwiseItemHandler;setStackInSlot(ILnet/minecraft/world/item/ItemStack;)V"
            )
    )
    @NotNull
    private ItemStack jalrilor$modifyRecipeOutput(@NotNull ItemStack stack) {
        // Applies to each setStackInSlot call in tickServer and scales the stack's count by the
        // processed count, so 2 becomes 6 when 3 items were processed.
        return stack.m_255036_(stack.m_41613_() * jalrilor$cachedProcessedCount);
    }

    @Redirect(
            method = "tickServer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;grow(I)V",
                    remap = true,
                    ordinal = 0
            )
    )
    private void jalrilor$removeShrink(ItemStack instance, int increment) {
        // The call is dropped on every tick; the flag only limits the logging.
        if (!jalrilor$removedShrink) {
            JalriLor.LOGGER.debug("Removed the first instance of item stack shrinking in CokeOvenLogic tickServer method");
            jalrilor$removedShrink = true;
        }
    }

    @ModifyArg(
            method = "tickServer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraftforge/fluids/FluidStack;<init>(Lnet/minecraft/world/level/material/Fluid;I)V"
            )
    )
    private int jalrilor$modifyCreosoteOutput(int original) {
        // Multiplies the amount given to the new FluidStack, so 500 with a processed count of 8
        // becomes 4000, which matches the tank room counted earlier.
        return original * jalrilor$cachedProcessedCount;
    }
}
