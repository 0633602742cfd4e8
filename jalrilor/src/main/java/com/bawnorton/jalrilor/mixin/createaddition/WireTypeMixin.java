/*
 * Swaps the drop and spool items of four wire type constants while the enum's static initializer
 * runs. Each wrapper matches the constructor call for one constant by name, looks up two
 * configured item ids and passes the results to the original constructor. Every other argument is
 * passed through unchanged. Because this happens once at class initialization, the config must be
 * readable by then, and later config changes do not alter these constants.
 */
package com.bawnorton.jalrilor.mixin.createaddition;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mrh0.createaddition.energy.WireType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("createaddition")
@Mixin(WireType.class)
abstract class WireTypeMixin {
    /**
     * Matches only the COPPER construction; the ? wildcards accept any other arguments, which are
     * forwarded as received.
     */
    @WrapOperation(
            method = "<clinit>",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "WireType", type = WireType.class)
    @Expression("new WireType('COPPER', ?, ?, ?, ?, ?, ?, ?, ?)")
    private static WireType jalrilor$replaceCopperWire(final String name, final int ordinal, final int id, final int transferRate, final int r, final int g, final int b, final ItemStack drop, final ItemStack spoolItem, Operation<WireType> original) {
        ItemStack wireItem = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.copperWireId, drop);
        ItemStack spool = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.copperSpoolId, spoolItem);
        // Name and ordinal pass through untouched, so the enum's order and lookup by name stay the
        // same.
        return original.call(name, ordinal, id, transferRate, r, g, b, wireItem, spool);
    }

    @WrapOperation(
            method = "<clinit>",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "WireType", type = WireType.class)
    @Expression("new WireType('GOLD', ?, ?, ?, ?, ?, ?, ?, ?)")
    private static WireType jalrilor$replaceGoldWire(final String name, final int ordinal, final int id, final int transferRate, final int r, final int g, final int b, final ItemStack drop, final ItemStack spoolItem, Operation<WireType> original) {
        // Gold reads its own pair of config ids and otherwise works as copper does.
        ItemStack wireItem = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.goldWireId, drop);
        ItemStack spool = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.goldSpoolId, spoolItem);
        return original.call(name, ordinal, id, transferRate, r, g, b, wireItem, spool);
    }

    @WrapOperation(
            method = "<clinit>",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "WireType", type = WireType.class)
    @Expression("new WireType('ELECTRUM', ?, ?, ?, ?, ?, ?, ?, ?)")
    private static WireType jalrilor$replaceElectrumWire(final String name, final int ordinal, final int id, final int transferRate, final int r, final int g, final int b, final ItemStack drop, final ItemStack spoolItem, Operation<WireType> original) {
        ItemStack wireItem = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.electrumWireId, drop);
        ItemStack spool = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.electrumSpoolId, spoolItem);
        return original.call(name, ordinal, id, transferRate, r, g, b, wireItem, spool);
    }

    @WrapOperation(
            method = "<clinit>",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "WireType", type = WireType.class)
    @Expression("new WireType('FESTIVE', ?, ?, ?, ?, ?, ?, ?, ?)")
    private static WireType jalrilor$replaceFestiveWire(final String name, final int ordinal, final int id, final int transferRate, final int r, final int g, final int b, final ItemStack drop, final ItemStack spoolItem, Operation<WireType> original) {
        // Festive follows the same pattern with its own two ids.
        ItemStack wireItem = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.festiveWireId, drop);
        ItemStack spool = jalrilor$getCustomItem(JalriLorConfig.get().gameplay.createCA.festiveSpoolId, spoolItem);
        return original.call(name, ordinal, id, transferRate, r, g, b, wireItem, spool);
    }

    @Unique
    private static ItemStack jalrilor$getCustomItem(String idFromConfig, ItemStack defaultItem) {
        ResourceLocation resourceLocation = ResourceLocation.m_135820_(idFromConfig);
        // A null result means the string was not a valid id, for example one with illegal
        // characters; the default is then used.
        if (resourceLocation != null) {
            // The item registry answers air for an id it does not hold.
            Item item = ForgeRegistries.ITEMS.getValue(resourceLocation);
            // f_41852_ is rejected too, so an unknown id falls back to the default instead of
            // producing that item.
            if (item != null && item != Items.f_41852_) {
                ItemStack itemStack = item.m_7968_();
                // The count is copied from the default: a default drop of 2 and the id mod:item
                // give two mod:item.
                itemStack.m_41764_(defaultItem.m_41613_());
                return itemStack;
            }
        }
        // The same default instance is returned, not a copy.
        return defaultItem;
    }
}
