/*
 * Changes the Reforger trinket. The result of an Optional.isPresent() check in its function method
 * is replaced: repairs are done here on hotbar stacks, up to a configured count, and false is
 * returned in place of the check's result. Its tooltip line also gets a jalrilor translation key.
 */
package com.bawnorton.jalrilor.mixin.nameless_trinkets;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.cozary.nameless_trinkets.items.trinkets.Reforger;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("nameless_trinkets")
@Mixin(Reforger.class)
abstract class ReforgerMixin {
    @SuppressWarnings("target")
    @ModifyExpressionValue(
            method = "function",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/Optional;isPresent()Z"
            ),
            remap = false
    )
    private static boolean jalrilor$onlyRepairSpecificItems(
            boolean original,
            @Local Player player,
            @Local Reforger.Stats config
    ) {
        // An absent value means nothing is repaired here.
        if(!original) return false;

        Inventory inventory = player.m_150109_();
        int repairCount = 0;
        // Only hotbar slots are scanned, stopping once the configured number of damaged items has
        // been repaired.
        for (int i = 0; Inventory.m_36045_(i) && repairCount < JalriLorConfig.get().gameplay.nameless.reforgerHotbarItemsRepaired; i++) {
            ItemStack item = inventory.m_8020_(i);
            // Repairs only when the player's f_19797_ is a multiple of repairSpeedSeconds * 20;
            // e.g. a setting of 3 gives a period of 60.
            if (item.m_41768_() && player.f_19797_ % (config.repairSpeedSeconds * 20) == 0) {
                // Example: repairQuantity 5 and a repair ratio of 2.0 give 10, capped at the
                // stack's current m_41773_ value, so a value of 4 becomes 0 rather than negative.
                int repairAmount = Math.min((int) (config.repairQuantity * item.getXpRepairRatio()), item.m_41773_());
                item.m_41721_(Math.max(0, item.m_41773_() - repairAmount));
                repairCount++;
            }
        }
        return false;
    }

    @ModifyExpressionValue(
            method = "appendHoverText",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("'tooltip.nameless_trinkets.reforger_1'")
    private String jalrilor$replaceTranslation(String original) {
        // Returned for every match, regardless of the original key.
        return "tooltip.jalrilor.nameless_trinkets.reforger_1";
    }
}
