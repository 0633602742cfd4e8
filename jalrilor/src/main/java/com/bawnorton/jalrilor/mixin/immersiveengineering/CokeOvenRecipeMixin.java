/*
 * Makes coke oven recipe matching check only the input's item and not its count, so a stack
 * smaller than the recipe's input size still matches.
 */
package com.bawnorton.jalrilor.mixin.immersiveengineering;

import blusunrize.immersiveengineering.api.crafting.CokeOvenRecipe;
import blusunrize.immersiveengineering.api.crafting.IngredientWithSize;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@IfModLoaded("immersiveengineering")
@Mixin(value = CokeOvenRecipe.class, remap = false)
abstract class CokeOvenRecipeMixin {
    @Redirect(
            method = "matches",
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/immersiveengineering/api/crafting/IngredientWithSize;test(Lnet/minecraft/world/item/ItemStack;)Z"
            )
    )
    private boolean jalrilor$testWithoutSize(IngredientWithSize instance, ItemStack itemStack) {
        // This works together with the bulk processing in the logic hooks, which consumes at most
        // what the stack actually holds.
        return instance.testIgnoringSize(itemStack);
    }
}
