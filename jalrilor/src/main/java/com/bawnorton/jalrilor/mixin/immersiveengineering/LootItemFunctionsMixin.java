/*
 * Registers an ore vein map loot function type when LootItemFunctions is initialised, and hands it
 * to the Immersive Engineering compat object.
 */
package com.bawnorton.jalrilor.mixin.immersiveengineering;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.compat.immersive_engineering.IECompat;
import com.bawnorton.jalrilor.compat.immersive_engineering.OreVeinMapFunction;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("immersiveengineering")
@Mixin(LootItemFunctions.class)
abstract class LootItemFunctionsMixin {
    static {
        // orElseThrow makes class initialisation fail if no compat object is present.
        IECompat compat = JalriLor.getCompat().getImmersiveEngineeringCompat().orElseThrow();
        // The type is built with OreVeinMapFunction's serializer under the mod's ore_vein_map id,
        // and the value returned by Registry.m_122965_ is passed to registerOreVeinMap.
        compat.registerOreVeinMap(Registry.m_122965_(
                BuiltInRegistries.f_256753_,
                JalriLor.rl("ore_vein_map"),
                new LootItemFunctionType(new OreVeinMapFunction.Serializer())
        ));
    }
}
